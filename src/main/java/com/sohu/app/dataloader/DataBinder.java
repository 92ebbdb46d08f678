/*
 * A callback that hands freshly loaded raw bytes to a view, along with their freshness code.
 */
package com.sohu.app.dataloader;

/**
 * 将数据绑定到界面元素。from：1 新数据，2 过期数据，3 无数据。
 */
public interface DataBinder {
	/**
	 * view is untyped, so each implementation casts it to the element it binds.
	 */
	void bind(Object view, byte[] data, int from);
}
