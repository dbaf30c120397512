/*
 * Lets a page be told to load the user's info.
 */
package com.obbero.creditchecking.listener;

/**
 * 可加载用户信息的页面
 */
public interface DataLoadable {

    void loadUserInfo();
}
