/*
 * Main screen after login: two fragments share one container, and the bottom tabs switch between
 * them by showing one and hiding the other. The message and settings buttons each start another
 * screen through the single onClick. When the stored "versionHandler" value is "1", onCreate asks
 * whether to update. A yes downloads the package at the stored "apkUrl" and hands it to the system
 * installer through a FileProvider URI.
 */
package com.obbero.creditchecking.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.callback.FileCallback;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.ui.im.MsgListActivity;
import com.obbero.creditchecking.ui.loan.HomeFragment;
import com.obbero.creditchecking.ui.user.SettingActivity;
import com.obbero.creditchecking.ui.user.UserFragment;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.widget.ConfirmDialog;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录后的主页：底部两个标签切换首页（HomeFragment）和我的（UserFragment），
 * 顶部每类消息一个入口，打开该类消息列表，另有设置入口；启动页查到新版本时询问是否更新
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both fragments live as long as the activity, and showTab only toggles their visibility, so
     * each keeps its views and state across tab switches.
     */
    private Fragment homeFragment;
    private Fragment userFragment;
    private TextView tabHome;
    private TextView tabUser;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabHome = (TextView) findViewById(R.id.main_tab_home);
        tabUser = (TextView) findViewById(R.id.main_tab_user);
        tabHome.setOnClickListener(this);
        tabUser.setOnClickListener(this);
        findViewById(R.id.main_msg_system).setOnClickListener(this);
        findViewById(R.id.main_msg_audit).setOnClickListener(this);
        findViewById(R.id.main_msg_read).setOnClickListener(this);
        findViewById(R.id.main_msg_loan).setOnClickListener(this);
        findViewById(R.id.main_setting).setOnClickListener(this);

        homeFragment = new HomeFragment();
        userFragment = new UserFragment();
        // Both go into main_content at once with the user page hidden, so the home page shows
        // first and showTab can later just show and hide without adding.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, homeFragment)
                .add(R.id.main_content, userFragment)
                .hide(userFragment)
                .commit();

        // Only the exact value "1" brings up the prompt; calling equals on the literal also copes
        // with a null value.
        if ("1".equals(preferences.getString("versionHandler"))) {
            askUpdate(preferences.getString("apkUrl"));
        }
    }

    /**
     * 确定后把安装包下载到应用目录，交给系统安装器
     */
    private void askUpdate(final String apkUrl) {
        new ConfirmDialog.Builder(this)
                .setMessage("发现新版本，是否更新？")
                .setPositiveButton(R.string.pickerview_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The package is saved as update.apk in an "apk" folder under the app's
                        // private files directory, so it can only be passed on through the
                        // FileProvider in install.
                        String dir = new File(getFilesDir(), "apk").getPath();
                        RequestApi.downloadFile(apkUrl, new FileCallback(dir, "update.apk") {
                            @Override
                            public void onSuccess(File file, Call call, Response response) {
                                install(file);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // A failed download only shows the exception's message as a toast,
                                // and the update is not retried.
                                ToastUtils.showToast(e.getMessage());
                            }
                        }, "downloadApk");
                    }
                })
                .setNegativeButton(R.string.l_cancel, null)
                .create().show();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file sits in private storage, so the installer gets a content URI whose authority
        // must match the FileProvider declared for the app; the read grant added below lets the
        // installer open that URI.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.obbero.creditchecking.fileprovider", apk),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_tab_home) {
            showTab(true);
        } else if (id == R.id.main_tab_user) {
            showTab(false);
        } else if (id == R.id.main_msg_system) {
            MsgListActivity.start(this, "1");
        } else if (id == R.id.main_msg_audit) {
            MsgListActivity.start(this, "2");
        } else if (id == R.id.main_msg_read) {
            MsgListActivity.start(this, "3");
        } else if (id == R.id.main_msg_loan) {
            MsgListActivity.start(this, "4");
        } else if (id == R.id.main_setting) {
            SettingActivity.start(this);
        }
    }

    /**
     * 显示首页或我的，另一个隐藏
     */
    private void showTab(boolean home) {
        Fragment show = home ? homeFragment : userFragment;
        Fragment hide = home ? userFragment : homeFragment;
        // For example, showTab(false) shows userFragment, hides homeFragment, colours tabUser
        // color00A9F2 and colours tabHome colorD1D1D1, so the highlighted tab matches the visible
        // fragment.
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        tabHome.setTextColor(getResources().getColor(home ? R.color.color00A9F2 : R.color.colorD1D1D1));
        tabUser.setTextColor(getResources().getColor(home ? R.color.colorD1D1D1 : R.color.color00A9F2));
    }
}
