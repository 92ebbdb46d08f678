/*
 * Gallery adapter that makes a short video list look endless. It reports Integer.MAX_VALUE items
 * and folds each position with position % num, where num becomes the list size once a non-empty
 * list is set. Each cell is an ImageView sized by mParam showing the video's big picture, else its
 * horizontal big picture, else a default background. Picture views are cached by URL in
 * mImgHashMap and reused while detached. setNewVideoList turns search results into Video objects
 * and passes them to setArrayList, which updates num and notifies the Gallery.
 */
package com.sohu.sohuvideo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sohu.app.DataProvider;
import com.sohu.app.entity.Video;
import com.sohu.app.openapi.entity.SearchVideo;
import com.sohu.common.log.LogHelper;
import com.sohu.tvpay1602.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    /**
     * Fixed cell width and height in pixels, used only when the screen_size integer is 4.
     */
    private static final int GALLERY_PICTURE_WIDTH = 480;

    private static final int GALLERY_PICTURE_HEIGHT = 242;

    /**
     * Share of the portrait screen height given to a cell on all other screen sizes.
     */
    private static final float GALLERY_PICTURE_HEIGHT_RATE = 0.3f;

    private Context mContext;
    private ArrayList<Video> mVideoList = null;
    /**
     * Loop length; it stays 7 until a non-empty list is set, so before then positions cycle
     * through 7 slots.
     */
    private int num = 7;
    private Gallery.LayoutParams mParam = null;
    /**
     * Picture URL to the view showing it; entries are only added or replaced, never removed here.
     */
    private HashMap<String, ImageView> mImgHashMap;

    public GalleryAdapter(Context c) {
        mContext = c;

        // 设置背景图片
        Resources r = mContext.getResources();

        if (4 == r.getInteger(R.integer.screen_size)) {
            mParam = new Gallery.LayoutParams(GALLERY_PICTURE_WIDTH, GALLERY_PICTURE_HEIGHT);
        } else {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            int h_screen = dm.heightPixels;

            // Example: a 1280x720 landscape display gives w_screen 720 and h_screen 1280.
            if (dm.widthPixels > dm.heightPixels) {
                // 检测横竖屏，按竖屏取宽高
                w_screen = dm.heightPixels;
                h_screen = dm.widthPixels;
            }

            // Continuing the example, the cell is 720 wide and (int)(0.3 * 1280) = 384 high.
            mParam = new Gallery.LayoutParams(w_screen, (int) (GALLERY_PICTURE_HEIGHT_RATE * h_screen));
        }
    }

    @Override
    public int getCount() {
        // The huge count lets the Gallery scroll almost without end; every position is folded back
        // with % num.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        if (null == mVideoList) {
            return null;
        }
        // Example: with 5 videos, position 12 gives index 2; an index past the list, as with an
        // empty list, returns null.
        int location = position % num;
        if (mVideoList.size() > location) {
            return mVideoList.get(location);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids repeat every num positions, so they are not unique across the loop.
        return position % num;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tempView = convertView;
        String pic = null;
        int index = position % num;// 为了实现无限的loop

        // 检查合法性
        if (mVideoList != null && mVideoList.size() > index) {
            // The cache is created on the first cell that has a video to show.
            if (mImgHashMap == null) {
                mImgHashMap = new HashMap<String, ImageView>();
            }

            Video pVideo = mVideoList.get(index);
            if (null != pVideo) {
                // 检查pic是否有
                if (pVideo.getBigPic() != null) {
                    pic = pVideo.getBigPic();
                } else {
                    // 如果bigpic没有，取hor_big_pic
                    if (pVideo.getHorBigPic() != null) {
                        pic = pVideo.getHorBigPic();
                    }
                }
                if (null != pic) {
                    // 设置图片
                    ImageView iv = null;
                    // ImageViews are cached by picture URL, so repeated loops reuse a view instead
                    // of fetching the image again. An entry is reused only while its tag is set
                    // and it is not attached to a parent.
                    if (mImgHashMap.containsKey(pic) && mImgHashMap.get(pic).getTag() != null
                            && mImgHashMap.get(pic).getParent() == null) {
                        iv = mImgHashMap.get(pic);
                    } else {
                        iv = new ImageView(mContext);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv.setLayoutParams(mParam);
                        // The default background shows until the picture loads; an
                        // OutOfMemoryError while setting it is logged and the view is left blank.
                        try {
                            iv.setImageResource(R.drawable.jiaodian_bg);
                        } catch (OutOfMemoryError e) {
                            LogHelper.error("[GalleryAdaper|getview]Error: Not enough memory!");
                        }
                        // The URL tag is set before the load and is one of the reuse conditions
                        // checked above.
                        iv.setTag(pic);
                        DataProvider.getInstance().getImage(pic, iv, 1);
                        // Replaces any cached view for this URL that was still attached to a
                        // parent.
                        mImgHashMap.put(pic, iv);
                    }
                    // convertView is ignored whenever a picture URL exists; the cell is the cached
                    // or newly made picture view.
                    tempView = iv;
                }
            }
        }
        // 无可用视图时显示默认背景图
        if (tempView == null) {
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParam);
            iv.setImageResource(R.drawable.jiaodian_bg);
            tempView = iv;
        }
        return tempView;
    }

    public void setArrayList(ArrayList<Video> list) {
        mVideoList = list;
        // A null or empty list still replaces mVideoList but keeps the old num and sends no change
        // notice.
        if (mVideoList != null && mVideoList.size() > 0) {
            num = mVideoList.size();
            // 数据更新后通知关联的Gallery刷新
            this.notifyDataSetChanged();
        }
    }


    public void setNewVideoList(List<SearchVideo> listData) {
        // Each result becomes a Video that carries only the two picture URLs; listData must be
        // non-null.
        mVideoList = new ArrayList<Video>(listData.size());
        for (SearchVideo sv : listData) {
            Video video = new Video();
            mVideoList.add(video);
            video.setBigPic(sv.getVideo_big_pic());
            video.setHorBigPic(sv.getHor_big_pic());
        }
        setArrayList(mVideoList);
    }
}
