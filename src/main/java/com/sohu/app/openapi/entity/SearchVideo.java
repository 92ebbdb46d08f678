/*
 * Holds one search result for a video or album as a serializable set of string and numeric fields,
 * read only through getters. Almost every getter returns its field unchanged. getVcount is the
 * exception: it merges an int count and a string count into one int. The class has no setters, so
 * the values must be filled in from outside the methods shown. The fields declared after the
 * getters, such as cup_item and orgCode, work like the others, because Java lets a field be used
 * before its declaration.
 */
package com.sohu.app.openapi.entity;

import java.io.Serializable;

public class SearchVideo implements Serializable {

	/**
	 * Fixed version id, so serialized instances still deserialize after the class changes;
	 * changing it makes instances stored earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String hor_small_pic;
	private String hor_big_pic;
	private int id;
	/**
	 * String form of the count, read by getVcount only when the int field Vcount is 0; it must
	 * hold a plain integer or be null, or getVcount throws.
	 */
	private String vcount;
	private String downloadurl;
	private String video_url;
	private String video_small_pic;
	private String video_big_pic;
	private String area;
	private int cid;
	private String tv_source;
	private String ver_big_pic;
	private String tv_url;
	private String director;
	private String albumTitle;
	private String main_actor;
	private String topicId;
	private int status;
	private String tv_play_count;
	private int Vcount; //区别这两个vcount字段
	private String only; // 是否独播，值为字符串
	private String isDownload; // 是否可下载 字符串
	/**
	 * Stored as a float, unlike tv_score_count, which is kept as a string.
	 */
	private float tv_score;
	private String tv_desc;
	private String sub_title; // 副标题，值为字符串
	private String tv_year;
	private int pid;
	private String tv_application_time;
	private String tv_cont_cats;
	private String code;
	private String tv_score_count;
	private String s_url;  //电影外链
	private String tip;
	private String vid;
	private String sid;
    private String keyWord;
    private int tv_play_order;
	private String mobileLimit;
	private String ipLimit;
	private String videoTvType;
	private String fee;
	private String tv_name;
	private String totalSet;
	private String url_high;
	private String type;
	private String fee_rule_id;
	private int priority;
	private String cateCode;
	private int isNative;
	private String tv_source_pic;


	private String cup;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getArea() {
        return area;
    }

    public String getCateCode() {
        return cateCode;
    }

    public int getCid() {
        return cid;
    }

    public String getCode() {
        return code;
    }

    public String getCup() {
        return cup;
    }

    public String getCup_item() {
        return cup_item;
    }

    public String getDirector() {
        return director;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getFee() {
        return fee;
    }

    public String getFee_month() {
        return fee_month;
    }

    public String getFee_rule_id() {
        return fee_rule_id;
    }

    public String getHor_big_pic() {
        return hor_big_pic;
    }

    public String getHor_small_pic() {
        return hor_small_pic;
    }

    public int getId() {
        return id;
    }

    public String getIpLimit() {
        return ipLimit;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public int getIsNative() {
        return isNative;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getMain_actor() {
        return main_actor;
    }

    public String getMobileLimit() {
        return mobileLimit;
    }

    public String getOnly() {
        return only;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public int getPid() {
        return pid;
    }

    public int getPriority() {
        return priority;
    }

    public String getS_url() {
        return s_url;
    }

    public String getSid() {
        return sid;
    }

    public int getStatus() {
        return status;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTip() {
        return tip;
    }

    public String getTip_num() {
        return tip_num;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTotalSet() {
        return totalSet;
    }

    public String getTsCategory() {
        return tsCategory;
    }

    public String getTv_application_time() {
        return tv_application_time;
    }

    public String getTv_cont_cats() {
        return tv_cont_cats;
    }

    public String getTv_desc() {
        return tv_desc;
    }

    public String getTv_name() {
        return tv_name;
    }

    public String getTv_play_count() {
        return tv_play_count;
    }

    public int getTv_play_order() {
        return tv_play_order;
    }

    public float getTv_score() {
        return tv_score;
    }

    public String getTv_score_count() {
        return tv_score_count;
    }

    public String getTv_source() {
        return tv_source;
    }

    public String getTv_source_pic() {
        return tv_source_pic;
    }

    public String getTv_url() {
        return tv_url;
    }

    public String getTv_year() {
        return tv_year;
    }

    public String getType() {
        return type;
    }

    public String getUrl_high() {
        return url_high;
    }

    /**
     * The int Vcount wins when it is nonzero. Otherwise a null vcount gives 1 and any other value
     * is parsed. For example, Vcount 0 and vcount "12" return 12, and Vcount 0 and vcount null
     * return 1. An empty or non-numeric vcount makes Integer.valueOf throw NumberFormatException,
     * which this method does not catch.
     */
    public int getVcount() {
        return Vcount != 0 ? Vcount : vcount == null ? 1 : Integer.valueOf(vcount).intValue();
    }

    public String getVer_big_pic() {
        return ver_big_pic;
    }

    public String getVer_small_pic() {
        return ver_small_pic;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoTvType() {
        return videoTvType;
    }

    public String getVideo_big_pic() {
        return video_big_pic;
    }

    public String getVideo_small_pic() {
        return video_small_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * These fields are declared below the getters that read them, which is legal, and are
     * otherwise ordinary instance fields.
     */
    private String cup_item;

	private String fee_month;
	private String orgCode;
	private String tip_num;
	private String tsCategory;

	private String ver_small_pic;

}
