/*
 * Lets a user change their password: the phone number passed to start() is shown, the old and new
 * passwords are checked on the device, and only then is RequestApi.updatePassword called. Every
 * reply's info text is shown as a toast, and the screen closes itself only on status "0000" or on
 * the toolbar back button. The request is tagged "updatePass", the same tag onDestroy passes to
 * RequestApi.cancelByTag.
 */
package com.obbero.creditchecking.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.utils.PhoneUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

//修改密码
public class ChangePasswordActivity extends BaseActivity {
    @Bind(R.id.register_phone)
    TextView userPhoneEditText;
    @Bind(R.id.old_psd)
    EditText oldPSD;
    @Bind(R.id.new_psd)
    EditText newPSD;
    @Bind(R.id.new_psd_again)
    EditText newPSDA;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Stores the phone number under the "phone" extra, the key initData reads back.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_password);
        initData();
    }

    /**
     * The phone field is filled only when the launching intent has extras. Without them it stays
     * empty, and submitPassword then stops at the empty-phone check.
     */
    private void initData() {
        toolbarTitle.setText(getResources().getString(R.string.reset_password));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String phone = extras.getString("phone");
            userPhoneEditText.setText(phone);
        }
    }

    /**
     * One handler serves both bound views, which it tells apart by view id.
     */
    @OnClick({R.id.toolbar_left, R.id.register_next})
    void mBtnClickListener(View view) {
        if (view.getId() == R.id.toolbar_left) {//返回
            finish();
        } else if (view.getId() == R.id.register_next) {//修改密码
            submitPassword();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and moves
     * focus to that field. The order is: empty phone, phone rejected by PhoneUtils, each of the
     * three password fields empty, then the two new passwords differing. All values are trimmed
     * first, so " abc1" and "abc1" match. Example: new "abc1" and repeat "abc2" gives the mismatch
     * toast with focus on the repeat field.
     */
    private void submitPassword() {
        String phone = userPhoneEditText.getText().toString().trim();
        String oldPassword = oldPSD.getText().toString().trim();
        String newPassword = newPSD.getText().toString().trim();
        String newPasswordAgain = newPSDA.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_cannot_be_empty));
            userPhoneEditText.requestFocus();
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_not_really));
            userPhoneEditText.requestFocus();
        } else if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show(getResources().getString(R.string.User_register_password_cannot_be_empty));
            oldPSD.requestFocus();
        }else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(getResources().getString(R.string.User_register_password_cannot_be_empty));
            newPSD.requestFocus();
        } else if (TextUtils.isEmpty(newPasswordAgain)) {
            ToastUtils.show(getResources().getString(R.string.User_register_password_cannot_be_empty));
            newPSDA.requestFocus();
        } else if (!newPassword.equals(newPasswordAgain)) {
            ToastUtils.show(getResources().getString(R.string.User_register_confirm_password_cannot_be_empty));
            newPSDA.requestFocus();
        } else {
            // The old and new passwords are read and trimmed again, which yields the same values
            // that were just checked. The trailing "updatePass" is the tag that onDestroy cancels
            // by.
            RequestApi.updatePassword(phone, oldPSD.getText().toString().trim(), newPSD.getText().toString().trim(), new ResponseCallback(ChangePasswordActivity.this) {
                @Override
                public void onSuccess(Object lzyResponse, Call call, Response response) {
                    // The cast assumes the callback delivers an LzyResponse. Its body is declared
                    // Void, so only status and info are read.
                    handleResponse((LzyResponse<Void>) lzyResponse, call, response);
                }

                public void handleResponse(LzyResponse<Void> response, Call call, Response rawResponse) {
                    LogUtils.e("updatePass 请求成功");
                    ToastUtils.show(response.info);
                    // Any status other than "0000" keeps the screen open with the fields as typed,
                    // so the user can edit them and submit again.
                    if ("0000".equals(response.status)) {
                        finish();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The base handler runs first, then the exception message is logged and shown
                    // to the user.
                    super.onError(call, response, e);
                    LogUtils.e("updatePass 请求失败" + e.getMessage());
                    ToastUtils.showError("请求失败" + e.getMessage());
                }
            }, "updatePass");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any password update still running under the tag given in submitPassword.
        RequestApi.cancelByTag("updatePass");
    }
}
