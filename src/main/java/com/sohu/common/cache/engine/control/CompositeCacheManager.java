/*
 * Process-wide registry that lazily builds named CompositeCache objects and holds default cache
 * and element settings. getInstance hands out one shared manager; getCache looks a name up in the
 * table and, on a miss, has a CompositeCacheConfigurator parse the cache under a lock on the table
 * before storing it, so later calls with that name return the same object. The default getters
 * return what copy() gives for the stored settings, while the setters store the passed objects as
 * they are.
 */
package com.sohu.common.cache.engine.control;

import com.sohu.common.cache.engine.CacheAttributes;
import com.sohu.common.cache.engine.ElementAttributes;
import com.sohu.common.cache.group.CompositeCache;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * 缓存管理
 *
 */
public class CompositeCacheManager implements Serializable {

	private static final long serialVersionUID = -7216918114441200030L;
	protected static CompositeCacheManager instance;
	/**
	 * Maps cache name to CompositeCache; creation also locks this table so that two threads
	 * missing the same name build only one cache.
	 */
	protected Hashtable caches;
	protected CacheAttributes defaultCacheAttr; //默认的缓存容器配置
	protected ElementAttributes defaultElementAttr;//默认的存储单元的配置
	
	public CompositeCacheManager(){
		caches = new Hashtable();
		defaultCacheAttr = new CacheAttributes();
		defaultElementAttr = new ElementAttributes();
	}
	/**
	 * 获取管理器实例,这是一个单例
	 * @return
	 */
	public static CompositeCacheManager getInstance(){
		// The unlocked check lets calls after creation skip synchronization; the second check
		// inside the lock stops two threads that both saw null from each creating a manager.
		if(instance == null){
			synchronized(CompositeCacheManager.class){
				if(instance == null){
					instance = new CompositeCacheManager();
				}
			}
		}
		return instance;
	}
	/**
	 * 通过缓存容器名称来获取缓存容器
	 * @param name 缓存容器名称
	 * @return
	 */
	public CompositeCache getCache(String name){
		return getCache(name, null);
	}
	/**
	 * 通过缓存容器名称获取缓存容器，如果不存在该缓存容器则会根据传入的默认存储单元属性来定义一个缓存容器
	 * @param name 缓存容器名称
	 * @param defaultEleAttr 默认存储单元属性
	 * @return
	 */
	public CompositeCache getCache(String name, ElementAttributes defaultEleAttr){
		// On a miss, the second lookup inside synchronized(caches) finds a cache another thread
		// stored meanwhile. defaultEleAttr is used only when the name is new, so it is ignored for
		// a cache that already exists. Hashtable.get throws on a null name.
		CompositeCache cache = (CompositeCache)caches.get(name);
		if(cache==null){
			synchronized(caches){
				cache = (CompositeCache)caches.get(name);
				if(cache==null){
					CompositeCacheConfigurator configurator = new CompositeCacheConfigurator(this);
					cache = configurator.parseCompositeCache(name, defaultEleAttr);
					caches.put(name, cache);
				}
			}
		}
		return cache;
	}
	/**
	 * 获取缓存管理器的默认缓存容器配置
	 * @return 返回默认缓存容器配置
	 */
	public CacheAttributes getDefaultCacheAttributes(){
		return defaultCacheAttr.copy();
	}
	/**
	 * 获取缓存管理器的默认存储单元配置
	 * @return 返回默认存储单元配置
	 */
	public ElementAttributes getDefaultElementAttributes(){
		return defaultElementAttr.copy();
	}
	/**
	 * 设置默认的缓存容器配置
	 * @param defaultCacheAttr 配置信息
	 */
	public void setDefaultCacheAttributes(CacheAttributes defaultCacheAttr){
		// Later getDefaultCacheAttributes calls run copy() on this object, so passing null here
		// makes them throw NullPointerException.
		this.defaultCacheAttr = defaultCacheAttr;
	}
	/**
	 * 设置默认的存储单元配置
	 * @param defaultElementAttr 配置信息
	 */
	public void setDefaultElementAttributes(ElementAttributes defaultElementAttr){
		this.defaultElementAttr = defaultElementAttr;
	}
	
}
