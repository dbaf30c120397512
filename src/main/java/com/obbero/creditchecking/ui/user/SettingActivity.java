/*
 * Settings screen that binds its views, sets the title and sends clicks to mOnClick, which closes
 * the screen or opens the password change screen for the stored phone number.
 */
package com.obbero.creditchecking.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.ui.login.ChangePasswordActivity;
import com.obbero.creditchecking.utils.PrefsHelper;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.setting_psd)
    RelativeLayout settingPsd;
    @Bind(R.id.setting_black)
    RelativeLayout settingBlack;
    @Bind(R.id.setting_push)
    RelativeLayout settingPush;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        // bind must follow setContentView so the ids can be found in the inflated layout, and must
        // come before the setText call, which needs toolbarTitle filled in.
        ButterKnife.bind(this);
        toolbarTitle.setText(getResources().getString(R.string.setting_title));
    }

    @OnClick({R.id.setting_psd, R.id.setting_black, R.id.setting_push, R.id.toolbar_left})
    void mOnClick(View view) {
        if (view.getId() == R.id.toolbar_left) {
            finish();
        } else if (view.getId() == R.id.setting_psd) {
            // The phone is read through PrefsHelper.getInstance("USER_INFO") under the key "phone"
            // at click time, so the value stored at that moment is used.
            ChangePasswordActivity.start(this, PrefsHelper.getInstance("USER_INFO").getString("phone"));
        }
    }
}
