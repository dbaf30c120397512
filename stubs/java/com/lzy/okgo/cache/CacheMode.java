// Stands in for OkGo 2.x com.lzy.okgo.cache.CacheMode: the modes the app names. The replacement keeps no
// cache, so every mode behaves as NO_CACHE.
package com.lzy.okgo.cache;

/**
 * 缓存模式
 */
public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
