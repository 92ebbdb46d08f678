/*
 * Stores one uploaded video's metadata as received: ids, title, text, tags, type, length, size,
 * file ids, cover choices, upload details, status and flags. Every field is a String,
 * numeric-looking ones included, and every field has only a setter, so nothing in this class reads
 * the values back.
 */
package com.sohu.app.entity;

/**
 * An uploaded (podcast) video.
 */
public class VideoPodcast {
	private String id;
	private String userId;
	private String title;
	private String introduction;
	private String tag;
	private String categoriesId;
	private String videoType;
	/**
	 * Length and size stay unparsed Strings; convert them before doing any arithmetic.
	 */
	private String videoLength;
	private String videoSize;
	private String fileIds;
	/**
	 * coverIndex sits next to two cover URLs, but this class does not tie the index to either URL.
	 */
	private String coverIndex;
	private String cusCoverURL;
	private String cutCoverURL;
	private String uploadTime;
	private String uploadFrom;
	private String uploadIp;
	private String lastModified;
	private String status;
	/**
	 * delTag and status are stored verbatim and are never checked here.
	 */
	private String delTag;
	private String search;

	public void setId(String id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setCategoriesId(String categoriesId) {
		this.categoriesId = categoriesId;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}

	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}

	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}

	public void setCoverIndex(String coverIndex) {
		this.coverIndex = coverIndex;
	}

	public void setCusCoverURL(String cusCoverURL) {
		this.cusCoverURL = cusCoverURL;
	}

	public void setCutCoverURL(String cutCoverURL) {
		this.cutCoverURL = cutCoverURL;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public void setUploadFrom(String uploadFrom) {
		this.uploadFrom = uploadFrom;
	}

	public void setUploadIp(String uploadIp) {
		this.uploadIp = uploadIp;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDelTag(String delTag) {
		this.delTag = delTag;
	}

	public void setSearch(String search) {
		this.search = search;
	}
}
