/*
 * Builds the view from the first of three optional hooks that returns non-null, then runs the
 * setup hooks once the view exists. lazyLoad is held back until the page both has a view and is
 * visible. lazyLoadPending links onViewCreated, onResume and setUserVisibleHint, so a page in a
 * pager loads when it first becomes visible with a view.
 */
package com.obbero.creditchecking.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.creditchecking.utils.PrefsHelper;

import butterknife.ButterKnife;

/**
 * Fragment 基类。子类用 createView、createContentView 或 initView 之一创建视图
 * （自己调用 ButterKnife.bind(this, root)），视图建好后基类依次调用 initData、
 * initCodeTimer、fillFromCache；页面对用户可见时调用 lazyLoad。
 */
public class BaseFragment extends Fragment {

    /**
     * 用户信息（USER_INFO），userPrefs、prefs、userCache 是同一个文件
     */
    protected PrefsHelper userPrefs = PrefsHelper.getInstance("USER_INFO");
    protected PrefsHelper prefs = userPrefs;
    protected PrefsHelper userCache = userPrefs;
    /**
     * 应用设置（如 "isRememberPsd"），与 BaseActivity.appPreferences 是同一个文件
     */
    protected PrefsHelper loginPrefs = PrefsHelper.getInstance("APP_INFO");

    /**
     * 视图建好后，还没有因可见而调用过 lazyLoad
     */
    private boolean lazyLoadPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // If all three hooks return null, onCreateView returns null, the fragment has no view, and
        // onViewCreated is never called.
        if (view == null) {
            view = createContentView(inflater, container, savedInstanceState);
        }
        if (view == null) {
            view = initView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order is fixed: initData, then initCodeTimer, then fillFromCache, all before any
        // lazyLoad can run.
        initData();
        initCodeTimer();
        fillFromCache();
        // Set last, so a later lazyLoad finds the setup hooks already done.
        lazyLoadPending = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment marked visible before its view existed, such as the first pager page:
        // that setUserVisibleHint(true) came too early, so the load happens here on resume.
        if (lazyLoadPending && getUserVisibleHint()) {
            lazyLoadPending = false;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads on every change to visible while a view exists, even if it loaded before; a page
        // without a view waits for onResume instead.
        if (isVisibleToUser && getView() != null) {
            lazyLoadPending = false;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds here because the view is gone while the fragment itself may live on.
        ButterKnife.unbind(this);
    }

    /**
     * 创建视图，返回 null 表示未使用
     */
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * 创建视图，返回 null 表示未使用
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * 创建视图，返回 null 表示未使用
     */
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * 视图建好后调用
     */
    protected void initData() {
    }

    /**
     * 视图建好后调用
     */
    protected void initCodeTimer() {
    }

    /**
     * 视图建好后调用
     */
    protected void fillFromCache() {
    }

    /**
     * 页面对用户可见时调用（懒加载）
     */
    protected void lazyLoad() {
    }
}
