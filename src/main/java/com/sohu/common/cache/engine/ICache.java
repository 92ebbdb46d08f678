package com.sohu.common.cache.engine;

import java.io.Serializable;

/**
 * 缓存容器接口
 */
public interface ICache extends Serializable {
	
	/**
	 * 初始化
	 */
	void init();
	
	/**
	 * 放入元素
	 * @param element
	 */
	void put(CacheElement element);

	/**
	 * 通过键删除元素
	 * @param key
	 * @return
	 */
	boolean remove(Serializable key);
	
	/**
	 * 删除全部元素
	 */
	void removeAll();
	
	/**
	 * 释放缓存
	 */
	void dispose();
	
	/**
	 * 通过键返回值
	 * @param key
	 * @return
	 */
	CacheElement get(Serializable key);
	
	/**
	 * 缓存大小
	 * @return
	 */
	int getSize();
	
	/**
	 * 缓存状态
	 * @return
	 */
	int getStatus();
	
	/**
	 * 获取缓存名称
	 * @return
	 */
	String getCacheName();

}
