/*
 * Shows the app version and handles three taps: closing the screen, opening feedback, and dialling
 * the hotline number shown on screen. Dialling goes through callHotline, which places an
 * ACTION_CALL when CALL_PHONE is granted. Otherwise it either sends the user to this app's system
 * settings page or asks for the permission with request code 1. onRequestPermissionsResult handles
 * that code and calls callHotline again on a grant, which this time reaches the dial branch.
 */
package com.obbero.creditchecking.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.utils.AppUtils;
import com.lzy.okgo.utils.OkLogger;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_hot_phone)
    TextView tvPhone;


    /**
     * Static entry point so callers need not build the intent themselves.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    /**
     * initview
     */
    private void initView() {
        toolbarTitle.setText(R.string.about_title);
        // The version is shown with a "V" prefix, so a version name of 1.0 displays as "V1.0".
        tvVersion.setText("V"+ AppUtils.getVersionName("com.obbero.creditchecking"));
    }

    @OnClick({R.id.toolbar_left, R.id.tv_feedback,R.id.tv_hot_phone})
    public void onViewClicked(View view) {
        // The three ids are distinct, so at most one of these checks matches a given click.
        if (view.getId() == R.id.toolbar_left) {
            this.finish();
        }
        if (view.getId() == R.id.tv_feedback) {
            FeedBackActivity.start(this);
        }
        if (view.getId() == R.id.tv_hot_phone){
            callHotline();
        }
    }


    /**
     * 权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OkLogger.e("requestCode" + requestCode);
        switch (requestCode) {
            case 1:
                // An empty results array is treated the same as a refused permission.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callHotline();
                } else {
                    Toast.makeText(this, "未授权拨打电话权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    private void callHotline() {
        // There are three outcomes: granted dials at once, refused before opens settings, and
        // otherwise a request with code 1 is made. The answer to that request comes back through
        // onRequestPermissionsResult.
        if (ActivityCompat
                // 检查
                .checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //表示没有
            // Should we show an explanation?
            if (ActivityCompat
                    .shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                //表示之前已经拒绝了该权限，跳转到应用设置页
                Toast.makeText(this, "您已经禁止了该权限", Toast.LENGTH_LONG).show();
                // A true rationale result means the user refused before. Instead of asking again,
                // the app details settings page for this package is opened so the permission can
                // be enabled there.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                /*
                 * 请求授权
                 *
                 * 参数1: context
                 * 参数2: 集合,动态申请的权限
                 * 参数3: 请求码
                 */
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            //表示已经授权
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + tvPhone.getText().toString().trim()));
            // The number is whatever tvPhone displays, trimmed. ACTION_CALL dials directly without
            // a confirmation screen, which is why CALL_PHONE must be held first.
            startActivity(intent);
        }


    }

}
