/*
 * Base for FragmentActivity screens. Both setContentView overloads bind ButterKnife views right
 * after the layout is set, and onDestroy dismisses the loading dialog and unbinds. The dialog is
 * created on first show and reused after that, and every show or hide is posted to the UI thread.
 */
package com.obbero.creditchecking.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obbero.creditchecking.utils.PrefsHelper;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：设置布局时绑定 ButterKnife，提供用户信息与应用设置的存储，以及加载框
 */
public class BaseActivity extends FragmentActivity {

    /**
     * 用户信息（USER_INFO），与 userPreferences 是同一个文件
     */
    protected PrefsHelper preferences = PrefsHelper.getInstance("USER_INFO");
    /**
     * 用户信息（USER_INFO）
     */
    protected PrefsHelper userPreferences = preferences;
    /**
     * 应用设置（如 "isRememberPsd"），与 BaseFragment.loginPrefs 是同一个文件
     */
    protected PrefsHelper appPreferences = PrefsHelper.getInstance("APP_INFO");

    /**
     * Created lazily on the UI thread and reused, with its message replaced on each show.
     */
    private ProgressDialog loadingDialog;

    /**
     * 子类自己调用的初始化入口，基类从不调用
     */
    protected void init() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView, because ButterKnife looks up views in the
        // layout that was just set.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    /**
     * showLoading, showLoadingDialog() and both hide methods are plain aliases that pass through
     * to showLoadingDialog(String) and dismissLoadingDialog.
     */
    public void showLoading() {
        showLoadingDialog(null);
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * 显示加载框，任意线程可调用
     */
    public void showLoadingDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips showing on a finishing activity, where a new dialog would leak its window.
                if (isFinishing()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(BaseActivity.this);
                    // Not cancelable, so the back key cannot close it; only dismissLoadingDialog
                    // or onDestroy do.
                    loadingDialog.setCancelable(false);
                }
                loadingDialog.setMessage(message);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * 关闭加载框，任意线程可调用；没有显示时什么也不做
     */
    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed directly rather than through runOnUiThread, because onDestroy already runs on
        // the UI thread.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }
}
