/*
 * Plain holder of one video or album from the older answers: ids, titles, category, pictures in
 * several sizes and orientations, credits, counts, play URLs and paid-play values. Values are only
 * stored and returned; nothing is parsed, checked or derived, except that the episode count is
 * read back under another name. Many fields have a setter but no getter, so within this class they
 * are only written.
 */
package com.sohu.app.entity;

/**
 * A video or album as the older list, search and index answers describe it.
 */
public class Video {
	/**
	 * Kept as a String, while playId is a long. The two are separate values, and neither is
	 * derived from the other.
	 */
	private String id;
	private String subjectId;
	private String subjectTitle;
	private String topicId;
	/**
	 * A long, so large play ids fit; it defaults to 0 when never set.
	 */
	private long playId;
	private String categoryId;
	private String categoryName;
	private String secLevelCateCode;
	/**
	 * A numeric type code stored next to its display name typeName; nothing keeps the two
	 * consistent.
	 */
	private int type;
	private String typeName;
	/**
	 * Six picture URLs, one for each size and orientation. Only bigPic and horBigPic can be read
	 * back here.
	 */
	private String smallPic;
	private String bigPic;
	private String horBigPic;
	private String horSmallPic;
	private String verBigPic;
	private String verSmallPic;
	private String des;
	private String direct;
	private String majorActor;
	private String area;
	private String keyword;
	/**
	 * Kept as the received String; nothing here parses it into a number.
	 */
	private String score;
	private String source;
	private String lastestTitle;
	private String upTime;
	/**
	 * Year and time length are numeric, unlike upTime and score, which stay Strings.
	 */
	private int tvYear;
	private long timeLength;
	/**
	 * getPlayNum returns this exactly as it was stored.
	 */
	private String playNum;
	private int commentNum;
	/**
	 * mobileUrl is the only play URL with a getter; highUrl is stored but not read back here.
	 */
	private String mobileUrl;
	private String highUrl;
	private String ipadNot;
	private int total;
	/**
	 * Stored by setVcount and read through getMobileVCount; there is no getVcount.
	 */
	private int vcount;
	/**
	 * tvIsFee through vTV_IS_DOWNLOAD are ints written only by their setters. This class never
	 * reads or interprets their values.
	 */
	private int tvIsFee;
	private int tvIsFeeMonth;
	private int noFeePlayTime;
	private int vIP_LIMIT;
	private int vTV_IS_DOWNLOAD;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setPlayId(long playId) {
		this.playId = playId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setSecLevelCateCode(String secLevelCateCode) {
		this.secLevelCateCode = secLevelCateCode;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public String getBigPic() {
		return bigPic;
	}

	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}

	public String getHorBigPic() {
		return horBigPic;
	}

	public void setHorBigPic(String horBigPic) {
		this.horBigPic = horBigPic;
	}

	public void setHorSmallPic(String horSmallPic) {
		this.horSmallPic = horSmallPic;
	}

	public void setVerBigPic(String verBigPic) {
		this.verBigPic = verBigPic;
	}

	public void setVerSmallPic(String verSmallPic) {
		this.verSmallPic = verSmallPic;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getDirect() {
		return direct;
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}

	public String getMajorActor() {
		return majorActor;
	}

	public void setMajorActor(String majorActor) {
		this.majorActor = majorActor;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setLastestTitle(String lastestTitle) {
		this.lastestTitle = lastestTitle;
	}

	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}

	public void setTvYear(int tvYear) {
		this.tvYear = tvYear;
	}

	public void setTimeLength(long timeLength) {
		this.timeLength = timeLength;
	}

	public String getPlayNum() {
		return playNum;
	}

	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getMobileUrl() {
		return mobileUrl;
	}

	public void setMobileUrl(String mobileUrl) {
		this.mobileUrl = mobileUrl;
	}

	public void setHighUrl(String highUrl) {
		this.highUrl = highUrl;
	}

	public void setIpadNot(String ipadNot) {
		this.ipadNot = ipadNot;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setVcount(int vcount) {
		this.vcount = vcount;
	}

	public void setTvIsFee(int tvIsFee) {
		this.tvIsFee = tvIsFee;
	}

	public void setTvIsFeeMonth(int tvIsFeeMonth) {
		this.tvIsFeeMonth = tvIsFeeMonth;
	}

	public void setNoFeePlayTime(int noFeePlayTime) {
		this.noFeePlayTime = noFeePlayTime;
	}

	public void setvIP_LIMIT(int vIP_LIMIT) {
		this.vIP_LIMIT = vIP_LIMIT;
	}

	public void setvTV_IS_DOWNLOAD(int vTV_IS_DOWNLOAD) {
		this.vTV_IS_DOWNLOAD = vTV_IS_DOWNLOAD;
	}

	/**
	 * The episode count that the answers send as "mobileVcount" and that setVcount stores.
	 */
	public int getMobileVCount() {
		return vcount;
	}
}
