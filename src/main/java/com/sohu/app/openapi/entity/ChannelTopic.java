package com.sohu.app.openapi.entity;

public class ChannelTopic {
	public static final int NO_JUMP_TYPE = 0;
	public static final int SHOW_TYPE_HOR_LIST = 3;//版式为横向
	public static final int SHOW_TYPE_VER_LIST = 4;//版式为纵向
	public static final int TOPIC_TYPE_FOCUS = 1;//焦点流接口返回的数据栏目类型
	public static final int TOPIC_TYPE_ACTIVITY = 2;//活动栏目接口返回的数据栏目类型
	public static final int TOPIC_TYPE_NORMAL = 3;//普通栏目接口返回的数据栏目类型
	public static final int TOPIC_TYPE_CHOICE = 4;//精选栏目类型
	public String name; //栏目名称
	public String video_url;//栏目链接
	public int columnType;//栏目类型 1表示专辑，2表示视频
	public int columnId;//栏目id
	public int layout; //视频版式
	public int jumpCateCode;//跳转终端ID

	/**
	 * Takes a ChannelTopic rather than Object, so equals(Object) calls, including those from
	 * collections, still compare by identity. A topic with a null name or video_url is never
	 * equal, even to itself.
	 */
	public boolean equals(ChannelTopic o) {
		boolean result = false;
		try {
			result = this.name.equals(o.name)
					&& this.video_url.equals(o.video_url)
					&& this.columnId == o.columnId
					&& this.columnType == o.columnType
					&& this.layout == o.layout
					&& this.jumpCateCode == o.jumpCateCode;
		} catch (Exception ex) {
			// null fields or argument count as not equal
		}

		return result;
	}
}
