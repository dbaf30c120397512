/*
 * Lets a page be told to load its data.
 */
package com.obbero.creditchecking.contract;

/**
 * 可加载数据的页面
 */
public interface DataLoadable {

    void loadData();
}
