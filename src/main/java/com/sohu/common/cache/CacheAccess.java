package com.sohu.common.cache;

/**
 * 缓存访问的公共锁对象：CompositeCacheAccess 以 CacheAccess.class 加锁创建缓存管理器。
 */
public class CacheAccess {
}
