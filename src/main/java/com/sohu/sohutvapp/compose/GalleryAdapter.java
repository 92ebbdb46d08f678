/*
 * Feeds GalleryCarousel's items to the gallery as an endless strip. getCount reports
 * Integer.MAX_VALUE, and every position is folded onto an item index with position %
 * owner.pageCount. An item can be a URL string, fetched through DataProvider into the view, or an
 * Integer drawable id; either way it gets a full-width ImageView with a 4:3 frame. Views are
 * cached per item value so a detached one can be shown again. Positions with no usable item get a
 * placeholder view.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sohu.app.DataProvider;
import com.sohu.common.log.LogHelper;
import com.sohu.tvpay1602.R;

import java.util.HashMap;

/**
 * 轮播图适配器
 */
final class GalleryAdapter extends BaseAdapter {

	/**
	 * items and pageCount are read straight from the owner; pageCount is at least 1 after
	 * setItems, which keeps the modulo steps from dividing by zero.
	 */
	final GalleryCarousel owner;
	
	private HashMap viewCache;
	private Context context;
	private Gallery.LayoutParams itemLayout = null;

	public GalleryAdapter(GalleryCarousel owner, Context context) {
		this.owner = owner;
		this.context = context;
		// 宽高比4:3
		int wid = context.getResources().getDisplayMetrics().widthPixels;
		// Height is three quarters of the screen width, e.g. 1080 pixels wide gives an item of
		// 1080 by 810.
		itemLayout = new Gallery.LayoutParams(wid, (int) (wid * .75f));
	}

	@Override
	public final int getCount() {
		// The huge count lets the gallery keep scrolling; each position wraps back onto the real
		// items.
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object getItem(int position) {
		if (this.owner.items == null) return null;

		// With pageCount 3, position 7 maps to index 1; an index beyond the list yields null.
		if (position % owner.pageCount < this.owner.items.size()) {
			return this.owner.items.get((int) position % owner.pageCount);
		} else {
			return null;
		}
	}

	@Override
	public final long getItemId(int position) {
		return position % owner.pageCount;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int pos = position % owner.pageCount;

		if (this.owner.items != null
				&& this.owner.items.size() > pos) {
			// Views are cached by item value (URL or resource id). A position showing the same item
			// reuses the cached ImageView when it is not attached to a parent.
			if (viewCache == null) viewCache = new HashMap(); //缓存

			Object object = this.owner.items.get(pos);
			if (object instanceof String) { //当为url
				String url = (String) object;
				// An empty URL leaves convertView untouched, so a recycled view is returned as it
				// was and a null one gets the placeholder below.
				if (!TextUtils.isEmpty(url)) {
					// A cached view is reused only if it still has a tag and no parent. New views
					// get a tag just below.
					if (viewCache.containsKey(object)
							&& ((ImageView) viewCache.get(object)).getTag() != null
							&& ((ImageView) viewCache.get(object)).getParent() == null) {
						convertView = (View) viewCache.get(object);
						ImageView ivBack = (ImageView) convertView;
						// The reused view keeps its last image while DataProvider loads the URL
						// into it again.
						DataProvider.getInstance().getImage(url, ivBack, 1);
					} else {
						ImageView ivBack = new ImageView(context);
						convertView = ivBack;

						ivBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ivBack.setLayoutParams(itemLayout);
						// The placeholder is shown until the URL image arrives; if decoding it
						// runs out of memory, the error is only logged and loading continues.
						try {
							ivBack.setImageResource(R.drawable.jiaodian_bg);
						} catch (OutOfMemoryError e) { 
							LogHelper.error("[GalleryAdaper|getview]Error: Not enough memory!");
						}

						ivBack.setTag(url);
						DataProvider.getInstance().getImage(url, ivBack, 1);
						// One view per distinct item value; a cached view still attached to a
						// parent is passed over, and the new view replaces it in the map.
						viewCache.put(object, convertView);
					}
				}

			} else if (object instanceof Integer) { //当为图片
				// Drawable ids follow the same reuse rule, with the id itself as tag and cache
				// key.
				if (viewCache.containsKey(object)
						&& ((ImageView) viewCache.get(object)).getTag() != null
						&& ((ImageView) viewCache.get(object)).getParent() == null) {
					convertView = (View) viewCache.get(object);
					((ImageView) convertView).setImageResource((Integer) object);
				} else {
					ImageView ivBack = new ImageView(context);
					convertView = ivBack;
					ivBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ivBack.setLayoutParams(itemLayout);
					try {
						ivBack.setImageResource(R.drawable.jiaodian_bg);
					} catch (OutOfMemoryError e) {
						LogHelper.error("[GalleryAdaper|getview]Error: Not enough memory!");
					}
					ivBack.setTag(object);
					ivBack.setImageResource(((Integer) object)); // 加载图片
					viewCache.put(object, convertView);
				} 
			}


		}		

		// Reached when there are no items, the index has no item, or the item is neither a String
		// nor an Integer.
		if (convertView == null) {
			ImageView ivBack = new ImageView(context);
			convertView = ivBack;
			ivBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ivBack.setLayoutParams(itemLayout);

			ivBack.setImageResource(R.drawable.jiaodian_bg);
		}
		return convertView;
	}
}
