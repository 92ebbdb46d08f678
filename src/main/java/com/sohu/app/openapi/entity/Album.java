/*
 * Carries the metadata of one album (专辑) as a mutable bean. It holds a long id and text fields for
 * names, people, region, language and description. It also holds picture addresses in horizontal,
 * vertical and video sizes, plus int fields for price, episode count, ids, limits and flags.
 * Fields are read and written through plain getters and setters with no checks, conversion or
 * cross-field rules, so whatever a caller stores comes back unchanged. No constructor is declared,
 * so an instance starts from Java defaults except mobileLimit, which starts at -1.
 */
package com.sohu.app.openapi.entity;

public class Album {
	//专辑表
	private long sid;			//专辑ID
	/**
	 * Kept as one raw string; nothing in this class splits it on the separator, so callers that
	 * need single names must split it themselves.
	 */
	private String actor;		//主演（包括前面的主持人，嘉宾，出演，配音等），各个主演用“，”分隔
	private String area;	    //地区
	private String code;		//二次编码
	private String director;	//导演
	/**
	 * Held as an int with no unit conversion; 0 is also what an album whose fee was never set
	 * reports, so the two cases cannot be told apart from this field alone.
	 */
	private int fee; //单集价格
	private String hor_big_pic;	//电视剧图片（横版大）
	private String hor_small_pic; //电视剧图片（横版小）
	private String language;	   //语言
	private String main_actor;	   //主要演员
	private String orgCode;		   //一次编码
	private String tvCopyrightId;		//栏目版权的id
	private String tvLanguage;   //视频语音
	/**
	 * Defaults to 0 until set and is only ever changed through its setter.
	 */
	private int tvSets;		//总集数
	private String tv_alias;	//电视剧别名 例如:Thailand Art...
	private String tv_application_time; //申请时间
	private int tv_area_id;		//地区id
	private int tv_category_id;		//内容id
	/**
	 * Like actor, a single string that this class never parses into separate types.
	 */
	private String tv_cont_cats;	//电视剧类型 后台分好的,按,号分隔
	private String tv_desc; //简介
	private int tv_effective;	//有效期
	private String tv_english_name; //电视剧英文名
	private String tv_name;		//电视剧中文名
	/**
	 * The year is held as text, so no numeric range is enforced and an empty or non-numeric value
	 * is stored as given.
	 */
	private String tv_year; //年份
	private String ver_big_pic; //竖版大图
	private String ver_small_pic;   //竖版小图
	private String video_big_pic;   //视频图片
	private String video_small_pic;   //视频图片小图
	/**
	 * This is the only field with a non-default start value, so an instance whose setter is never
	 * called reports -1 here, while ipLimit and isDownload report 0.
	 */
	private int mobileLimit = -1;
	private int ipLimit;
	private int isDownload;
	private int isFeeMonth; //是否包月影片

	public String getActor() {
		return actor;
	}
	public String getArea() {
		return area;
	}
	public String getCode() {
		return code;
	}
	public String getDirector() {
		return director;
	}
	public int getFee() {
		return fee;
	}
	public String getHor_big_pic() {
		return hor_big_pic;
	}
	public String getHor_small_pic() {
		return hor_small_pic;
	}
	public int getIpLimit() {
		return ipLimit;
	}
	public int getIsDownload() {
		return isDownload;
	}
	
	public int getIsFeeMonth() {
		return isFeeMonth;
	}
	public String getLanguage() {
		return language;
	}
	public String getMain_actor() {
		return main_actor;
	}
	public int getMobileLimit() {
		return mobileLimit;
	}
	public String getOrgCode() {
		return orgCode;
	}
	/**
	 * sid is the only long id; tv_area_id and tv_category_id are int and tvCopyrightId is a
	 * String, so any conversion between them is left to callers.
	 */
	public long getSid() {
		return sid;
	}
	public String getTvCopyrightId() {
		return tvCopyrightId;
	}
	public String getTvLanguage() {
		return tvLanguage;
	}
	public int getTvSets() {
		return tvSets;
	}
	public String getTv_alias() {
		return tv_alias;
	}
	public String getTv_application_time() {
		return tv_application_time;
	}
	public int getTv_area_id() {
		return tv_area_id;
	}
	public int getTv_category_id() {
		return tv_category_id;
	}
	public String getTv_cont_cats() {
		return tv_cont_cats;
	}
	public String getTv_desc() {
		return tv_desc;
	}
	public int getTv_effective() {
		return tv_effective;
	}
	public String getTv_english_name() {
		return tv_english_name;
	}
	public String getTv_name() {
		return tv_name;
	}
	public String getTv_year() {
		return tv_year;
	}
	public String getVer_big_pic() {
		return ver_big_pic;
	}
	public String getVer_small_pic() {
		return ver_small_pic;
	}
	public String getVideo_big_pic() {
		return video_big_pic;
	}
	public String getVideo_small_pic() {
		return video_small_pic;
	}
	/**
	 * Setters store the given value as-is, including null, with no validation.
	 */
	public void setActor(String actor) {
		this.actor = actor;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public void setFee(int fee) {
		this.fee = fee;
	}
	public void setHor_big_pic(String hor_big_pic) {
		this.hor_big_pic = hor_big_pic;
	}
	public void setHor_small_pic(String hor_small_pic) {
		this.hor_small_pic = hor_small_pic;
	}
	public void setIpLimit(int ipLimit) {
		this.ipLimit = ipLimit;
	}
	public void setIsDownload(int isDownload) {
		this.isDownload = isDownload;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setMain_actor(String main_actor) {
		this.main_actor = main_actor;
	}
	/**
	 * Passing -1 puts the field back to its initial value.
	 */
	public void setMobileLimit(int mobileLimit) {
		this.mobileLimit = mobileLimit;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public void setSid(long sid) {
		this.sid = sid;
	}
	public void setTvCopyrightId(String tvCopyrightId) {
		this.tvCopyrightId = tvCopyrightId;
	}
	public void setTvLanguage(String tvLanguage) {
		this.tvLanguage = tvLanguage;
	}
	public void setTvSets(int tvSets) {
		this.tvSets = tvSets;
	}
	public void setTv_alias(String tv_alias) {
		this.tv_alias = tv_alias;
	}
	public void setTv_application_time(String tv_application_time) {
		this.tv_application_time = tv_application_time;
	}
	public void setTv_area_id(int tv_area_id) {
		this.tv_area_id = tv_area_id;
	}
	public void setTv_category_id(int tv_category_id) {
		this.tv_category_id = tv_category_id;
	}
	public void setTv_cont_cats(String tv_cont_cats) {
		this.tv_cont_cats = tv_cont_cats;
	}
	public void setTv_desc(String tv_desc) {
		this.tv_desc = tv_desc;
	}
	public void setTv_effective(int tv_effective) {
		this.tv_effective = tv_effective;
	}
	public void setTv_english_name(String tv_english_name) {
		this.tv_english_name = tv_english_name;
	}
	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
	}
	public void setTv_year(String tv_year) {
		this.tv_year = tv_year;
	}
	public void setVer_big_pic(String ver_big_pic) {
		this.ver_big_pic = ver_big_pic;
	}
	public void setVer_small_pic(String ver_small_pic) {
		this.ver_small_pic = ver_small_pic;
	}
	public void setVideo_big_pic(String video_big_pic) {
		this.video_big_pic = video_big_pic;
	}
	public void setVideo_small_pic(String video_small_pic) {
		this.video_small_pic = video_small_pic;
	}

	

}
