/*
 * Combines a GalleryFlow banner with a DotView page indicator. setItems copies the array into
 * items and sets pageCount; GalleryAdapter and GalleryPageListener both use pageCount to fold
 * endless gallery positions onto items. It then creates or refreshes the adapter, rebuilds the
 * dots and starts auto sliding.
 */
package com.sohu.sohutvapp.compose;

import android.content.Context;
import android.view.View;

import com.sohu.sohuvideo.widget.GalleryFlow;
import com.sohu.tvpay1602.R;

import java.util.ArrayList;

/**
 * 轮播图
 */

public final class GalleryCarousel<T> extends ComposeView {

	private GalleryFlow gallery;
	private GalleryAdapter adapter;
	DotView dotView;

	ArrayList<T> items = null;
	/**
	 * The default of 7 applies only until setItems runs and replaces it.
	 */
	int pageCount = 7;

	public GalleryCarousel(Context context, View view) {
		super(context, view);
	}

	@Override
	protected final void initView(Context context, View view) {
		gallery = (GalleryFlow) view.findViewById(R.id.sohu_gallery);
		dotView = (DotView) view.findViewById(R.id.dot_view);
		
		gallery.setGalleryFlowHandle(new GalleryPageListener(this));
	}

	/**
	 * 是否自动滑动
	 */
	public final void setAutoSlide(boolean enable) {
		gallery.setEnableAutoSlide(enable);
	}

	/**
	 * The banner slides on once the album has loaded and stops when it could not be loaded.
	 */
	public final void onAlbumLoaded(boolean loaded) {
		if (loaded) {
			gallery.startAutoSlide();
		} else {
			gallery.cancelAutoSlide();
		}
	}

	public final void setItems(T[] items) {

		if (this.items != null) {
			this.items.clear();
		} else {
			this.items = new ArrayList<T>();
		}

		if (items != null) {
			for (T iii : items) {
				this.items.add(iii);
			}
		}
		// The minimum of 1 avoids modulo by zero: with no items pageCount is 1, the adapter shows
		// only placeholders and the dot row is empty.
		pageCount = Math.max(this.items.size(), 1);

		if (adapter == null) {
			adapter = new GalleryAdapter(this, this.mContext);
			gallery.setAdapter(adapter);
		} else {
			// The adapter reads items through this object, so refilling the same list and
			// notifying is enough.
			adapter.notifyDataSetChanged();
		}

		// 初始化点
		dotView.init(this.items.size());

		gallery.startAutoSlide();
	}

}
