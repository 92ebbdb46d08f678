/*
 * Models one video channel and turns its state into request URLs. A channel starts with a type
 * category. Area and year categories and a flat list of sub-category items are added afterwards,
 * and a selection is marked in them. getVideoListUrl, getDetailUrl and getDetailListUrl then pick
 * a URLFactory template by channel id (9, 21 or any other) and append the selected keys as query
 * parameters. generateDefaultCategoryKey sets each item's mUrlKey from its name, so it has to run
 * after items are added and before an item key is put into a URL.
 */
package com.sohu.app.entity;

import com.sohu.app.constants.UIConstants;
import com.sohu.app.constants.url.URLFactory;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 频道信息
 */
public class ChannelInfo implements Serializable {

    private static final long serialVersionUID = -4426967081176936301L;

    // 排序方式,以更新时间为序	
    public static final int SORT_BY_LATEST = 1;

    // 排序方式,以最热为序	
    public static final int SORT_BY_HOTEST = 2;

    // 视频列表数量
    private static int VIDEO_LIST_COUNT = 0;

    // Channel Id
    public int mChannelId;

    // Category List
    public ArrayList<Category> mCateogryList = null;

    // True: Category包含排序
    public boolean mIsSupportSort = true;

    // 排序方式，SORT_BY_LATEST 以更新时间为序，其他以最热为序
    public int mSortMode = SORT_BY_LATEST;

    // 类型Category
    private Category mTypeCategory = null;

    // 地区Category
    private Category mAreaCategory = null;

    // 年代Category
    private Category mYearCategory = null;

    // 额外的信息
    private Object mTag = null;

    // 当前选中的子分类
    private CategoryInfo mSelectCategoryItem = null;

    // 子分类列表
    private ArrayList<CategoryInfo> mCategoryItemList = null;


    /* Constructor */

    public ChannelInfo(int channelId) {
        mChannelId = channelId;
        mCateogryList = new ArrayList<Category>();
        // The type category is always created first, so every new channel's mCateogryList begins
        // with it and mTypeCategory is non-null from the start.
        addTypeCategory();
    }


    /* Public Methods */

    /**
     * 设置视频列表数量
     * @param count 数量
     */
    public static void setVideoListCount(int count) {
        // Writes a static field, so the count changes for every ChannelInfo at once; 0 brings back
        // the UIConstants.VIDEOCOUNT fallback in getVideoListUrl.
        VIDEO_LIST_COUNT = count;
    }

    /**
     * 添加地区
     */
    public void addAreaCategory() {
        // Each call builds a fresh category and appends it; calling twice leaves two area entries
        // in the list while the field points only at the newer one.
        mAreaCategory = new AreaCategory(this);
        mCateogryList.add(mAreaCategory);
    }
    
    /**
     * 添加地区
     */
    public void addAreaCategory(Object tag) {
        mAreaCategory = new AreaCategory(this);
        mAreaCategory.setTag(tag);
        mCateogryList.add(mAreaCategory);
    }

    /**
     * 增加CategoryItem(分类下的子分类)
     * 
     * @param item
     */
    public void addCategoryItem(CategoryInfo item) {
        // Null items are skipped; the list is created on the first real add, so it stays null
        // until then.
        if (item != null) {
            if (mCategoryItemList == null) {
                mCategoryItemList = new ArrayList<CategoryInfo>();
            }
            mCategoryItemList.add(item);
        }
    }

    /**
     * 添加类型
     */
    public void addTypeCategory() {
        mTypeCategory = new TypeCategory(this);
        mCateogryList.add(mTypeCategory);
    }
    
    /**
     * 添加类型
     */
    public void addTypeCategory(Object tag) {
        mTypeCategory = new TypeCategory(this);
        mTypeCategory.setTag(tag);
        mCateogryList.add(mTypeCategory);
    }

    /**
     * 添加年代
     */
    public void addYearCategory() {
        mYearCategory = new YearCategory(this);
        mCateogryList.add(mYearCategory);
    }
    
    /**
     * 添加年代
     */
    public void addYearCategory(Object tag) {
        mYearCategory = new YearCategory(this);
        mYearCategory.setTag(tag);
        mCateogryList.add(mYearCategory);
    }

    /**
     * Equality and hashCode use only the channel id, so two channels with different categories or
     * selections still count as the same key in a HashMap or HashSet.
     */
    @Override
    public boolean equals(Object o) {
        boolean equals = false;

        if (o instanceof ChannelInfo) {
            ChannelInfo c = (ChannelInfo) o;
            if (this.mChannelId == c.mChannelId) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return mChannelId;
    }

    /**
     * 使用URL传递的CategoryItem KEY， 用URL编码转码 同时UI显示用文字 区别
     */
    public void generateDefaultCategoryKey() throws UnsupportedEncodingException {

        if (mCategoryItemList != null && mCategoryItemList.size() != 0) {

            // Each item's display name is URL-encoded as UTF-8 into mUrlKey, e.g. a name "a b"
            // becomes "a+b"; a null or empty list does nothing. Every Java runtime must support
            // UTF-8, so the declared exception is not expected from this call.
            for (int i = 0; i < mCategoryItemList.size(); i++) {
                mCategoryItemList.get(i).mUrlKey = URLEncoder.encode(mCategoryItemList.get(i).mName,
                        "UTF-8");
            }
        }
    }

    /**
     * 获取详细列表的URL
     * @param mVideo
     * @param page
     * @return URL
     */
    public String getDetailListUrl(Video mVideo, int page) {
        String url = null;
        // Channel 9 formats the news template with the video id. Every other channel uses the
        // subject id followed by 1 and then page, the reverse order of the two numbers in
        // getDetailUrl.
        if (this.mChannelId == 9) {
            url = String.format(URLFactory.URL_DETAIL_NEWS,
                    mVideo.getId());
        } else {
            url = String.format(URLFactory.URL_DETAIL_ENT_DOCUMENTARY,
                    mVideo.getSubjectId(), 1, page, "phone");
        }
        
        return url;
    }

    /**
     * 获取详细的URL
     * @param mVideo
     * @param page
     * @return URL
     */
    public String getDetailUrl(Video mVideo, int page) {
        String url = null;
        // Channel 21 has its own course template that takes only the subject id; the general case
        // passes page before 1.
        if (this.mChannelId == 9) {
            url = String.format(URLFactory.URL_DETAIL_NEWS,
                    mVideo.getId());
        } else if (this.mChannelId == 21) {
            url = String.format(URLFactory.URL_OPEN_COURSE_DETAIL_LIST,
                    mVideo.getSubjectId());
        } else {
            url = String.format(URLFactory.URL_DETAIL_ENT_DOCUMENTARY,
                    mVideo.getSubjectId(), page, 1, "phone");
        }

        return url;
    }

    /**
     * 获取真实的Url地址
     * @param videoUrl
     * @return
     */
    public String getRealUrl(String videoUrl) {
        // Returns the argument unchanged, null included.
        String url = videoUrl;
        return url;
    }

    /**
     * 获取额外的信息
     * 
     * @return Object
     */
    public Object getTag() {
        return mTag;
    }

    /**
     * 获取视频列表的URL
     * @param pageNum
     * @return
     */
    public String getVideoListUrl(int pageNum) {
        StringBuffer sb = new StringBuffer();

        // E.g. with no setVideoListCount call the count is UIConstants.VIDEOCOUNT; after
        // setVideoListCount(30) it is 30 for every channel.
        int videoCount = (VIDEO_LIST_COUNT == 0) ? UIConstants.VIDEOCOUNT : VIDEO_LIST_COUNT;

        if (mChannelId == 9) {
            // 时政
            sb.append(String.format(URLFactory.URL_CHANNEL_NEWS_LIST,
                    pageNum, videoCount));
            // The selected key is appended as stored in mUrlKey, with no encoding applied here.
            if (mTypeCategory != null && mTypeCategory.mSelectCategory != null) {

                sb.append("&t=");
                sb.append(mTypeCategory.mSelectCategory.mUrlKey);
            }
        } else if (mChannelId == 21) {
        	// 教育频道的
            sb.append(String.format(URLFactory.URL_OPEN_COURSE_VIDEO_LIST, pageNum,
            		videoCount));
            // The education channel filters by the selected flat item, not by the category
            // objects; an item whose mUrlKey is still null adds no parameter.
            if (mSelectCategoryItem != null && mSelectCategoryItem.mUrlKey != null) {
                sb.append("&cat=").append(mSelectCategoryItem.mUrlKey);
            }
        } else {
            // 其他频道
            sb.append(String.format(URLFactory.URL_CHANNEL_VIDEO_LIST,
                    mChannelId, pageNum, videoCount, "pad"));
            // Each category adds its parameter only when something is selected; e.g. area key X
            // with a hottest sort gives the template followed by "&a=X&order=playNum".
            if (mTypeCategory != null && mTypeCategory.mSelectCategory != null) {

                sb.append("&tn=");
                sb.append(mTypeCategory.mSelectCategory.mUrlKey);
            }
            if (mAreaCategory != null && mAreaCategory.mSelectCategory != null) {
                sb.append("&a=");
                sb.append(mAreaCategory.mSelectCategory.mUrlKey);
            }
            if (mYearCategory != null && mYearCategory.mSelectCategory != null) {
                sb.append("&year=");
                sb.append(mYearCategory.mSelectCategory.mUrlKey);
            }

            // Any mode other than SORT_BY_LATEST, not just SORT_BY_HOTEST, selects play-count
            // order; channels 9 and 21 never read the sort mode.
            if (mSortMode == SORT_BY_LATEST) {
                sb.append("&order=all");
            } else {
                sb.append("&order=playNum");
            }
        }

        return sb.toString();
    }

    /**
     * 获取视频信息的URL
     * @param videoId
     * @return
     */
    public String getVideoUrl(String videoId) {
        String url = null;
        // Channel 9 gets null, so callers must handle a missing URL for news.
        if (this.mChannelId != 9) {
            url = String.format(URLFactory.URL_CHANNEL_VIDEO, videoId);
        }

        return url;
    }

    /**
     * 设置当前选中的Item（显示标题）
     * @param position
     */
    public void setSelectCategoryItem(int position) {

        if (mCategoryItemList != null) {

            // An index at or past the size leaves the selection unchanged; a negative index
            // reaches ArrayList.get and throws IndexOutOfBoundsException.
            if (position < mCategoryItemList.size()) {
                mSelectCategoryItem = mCategoryItemList.get(position);
            }
        }
    }

    /**
     * 设置选中的Item 
     * @param info
     */
    public void setSelectCategoryItem(CategoryInfo info) {
        // Stores the item directly, even one that is not in mCategoryItemList, and a null argument
        // clears the selection.
        mSelectCategoryItem = info;
    }

    /**
     * 设置额外信息
     * @param tag 额外信息
     */
    public void setTag(Object tag) {
        this.mTag = tag;
    }
}
