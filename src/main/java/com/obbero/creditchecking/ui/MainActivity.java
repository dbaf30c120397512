/*
 * Hosts the signed-in home screen. onCreate wires the buttons and adds both tab fragments at once,
 * with the user tab hidden. onClick routes each tap: tab taps go to showTab, which shows one
 * fragment, hides the other and recolours the labels. Message taps open MsgListActivity with a
 * type from "1" to "4", and the settings tap opens SettingActivity.
 */
package com.obbero.creditchecking.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.ui.im.MsgListActivity;
import com.obbero.creditchecking.ui.loan.HomeFragment;
import com.obbero.creditchecking.ui.user.SettingActivity;
import com.obbero.creditchecking.ui.user.UserFragment;

/**
 * 登录后的主页：底部两个标签切换首页（HomeFragment）和我的（UserFragment），
 * 顶部每类消息一个入口，打开该类消息列表，另有设置入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both fragments live for the whole activity; showTab switches them by show/hide, not replace.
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

        // Both are added up front and the user tab hidden, so switching tabs keeps each fragment's
        // state instead of recreating it.
        homeFragment = new HomeFragment();
        userFragment = new UserFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, homeFragment)
                .add(R.id.main_content, userFragment)
                .hide(userFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_tab_home) {
            showTab(true);
        } else if (id == R.id.main_tab_user) {
            showTab(false);
        } else if (id == R.id.main_msg_system) {
            // The message type strings are what MsgListActivity gets; the four entries map to "1",
            // "2", "3" and "4" in order.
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
        // Passing true shows home and hides user; false does the reverse.
        Fragment show = home ? homeFragment : userFragment;
        Fragment hide = home ? userFragment : homeFragment;
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        // The shown tab's label turns #2B7DE1 and the other #666666.
        tabHome.setTextColor(home ? Color.parseColor("#2B7DE1") : Color.parseColor("#666666"));
        tabUser.setTextColor(home ? Color.parseColor("#666666") : Color.parseColor("#2B7DE1"));
    }
}
