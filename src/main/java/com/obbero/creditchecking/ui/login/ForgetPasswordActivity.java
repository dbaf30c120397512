/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password.
 * Every tap goes through one ButterKnife click handler. The code button validates the phone,
 * starts a 60-second countdown that locks that button, and asks RequestApi to send an SMS. The
 * next button validates all three fields and calls RequestApi.resetPassword. The countdown timer
 * is built in onCreate, used by the click path and cancelled in onDestroy.
 */
package com.obbero.creditchecking.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.PhoneUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 忘记密码页面
 */

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.register_phone)
    EditText userPhoneEditText;

    @Bind(R.id.register_code)
    EditText userCodeEditText;

    @Bind(R.id.register_get_code)
    TextView userGetCodeTextView;

    @Bind(R.id.register_password)
    EditText userPasswordEditText;

    /**
     * Created in initViews and nulled in onDestroy, so it is only usable between those two calls;
     * sendSmsCode relies on onCreate having run first.
     */
    private SmsCountDownTimer countDownTimer = null;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_password);
        initViews();
    }

    private void initViews() {
        toolbarTitle.setText(getResources().getString(R.string.forget_password));
        // Counts down 60000 ms in 1000 ms steps, so the code button stays locked for about one
        // minute after each send.
        countDownTimer = new SmsCountDownTimer(60000, 1000);
    }

    @OnClick({R.id.toolbar_left, R.id.register_next, R.id.register_get_code})
    void mBtnClickListener(View view) {
        if (view.getId() == R.id.toolbar_left) {
            finish();
        } else if (view.getId() == R.id.register_next) {
            resetPassword();
        } else if (view.getId() == R.id.register_get_code) {
            sendSmsCode();
        }
    }

    /**
     * Validates the phone, then starts the countdown and only then sends the request, so the
     * button is locked even if the send later fails.
     */
    private void sendSmsCode() {
        String phone = userPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_cannot_be_empty));
            userPhoneEditText.requestFocus();
            return;
        }
        // An empty phone is rejected first, so the format check only sees non-empty input; both
        // failures return before the timer starts, leaving the button usable.
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_not_really));
            userPhoneEditText.requestFocus();
            return;
        }
        countDownTimer.start();
        RequestApi.sendSms(phone, "2", new ResponseCallback<LzyResponse<Void>>(this) {
            // Only logs and toasts; the response body is not read.
            @Override
            public void onSuccess(LzyResponse<Void> data, Call call, Response response) {
                LogUtils.e("sendSMS 请求成功");
                ToastUtils.show("发送成功");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Calling super keeps the base callback's error handling before the local log and
                // toast.
                super.onError(call, response, e);
                LogUtils.e("sendSMS 请求错误" + e.getMessage());
                ToastUtils.show("请求错误" + e.getMessage());
            }
        }, "sendSMS");
    }

    /**
     * Checks the fields in the order phone, code, password and stops at the first failure with a
     * toast and focus on that field, so one problem is reported per tap.
     */
    private void resetPassword() {
        String phone = userPhoneEditText.getText().toString().trim();
        String smsCode = userCodeEditText.getText().toString().trim();
        String password = userPasswordEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_cannot_be_empty));
            userPhoneEditText.requestFocus();
            return;
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_not_really));
            userPhoneEditText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(getResources().getString(R.string.User_register_code_cannot_be_empty));
            userCodeEditText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getResources().getString(R.string.User_register_password_cannot_be_empty));
            userPasswordEditText.requestFocus();
            return;
        } else if (password.length() < 8) {
            ToastUtils.show(getResources().getString(R.string.User_register_password_length));
            userPasswordEditText.requestFocus();
            return;
        }

        // Argument order here is phone, password, code, which differs from the order the fields
        // are read above.
        RequestApi.resetPassword(phone, password, smsCode, new ResponseCallback<LzyResponse<Void>>(this) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                LogUtils.e("resetPass 请求开始");
            }

            @Override
            public void onSuccess(LzyResponse<Void> data, Call call, Response response) {
                LogUtils.e("resetPass 请求成功");
                // The server's info text is shown for every reply that reaches onSuccess, whatever
                // its status.
                ToastUtils.show(data.info);
                // Only the status string "0000" closes the page; any other status leaves the form
                // filled in for another try.
                if ("0000".equals(data.status)) {
                    ForgetPasswordActivity.this.finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(e.getMessage());
                LogUtils.e("resetPass 请求错误" + e.getMessage());
            }

            @Override
            public void onAfter(@Nullable LzyResponse<Void> data, @Nullable Exception e) {
                super.onAfter(data, e);
                LogUtils.e("resetPass 请求结束");
            }
        }, "resetPass");
    }

    /**
     * Cancels the timer and drops its reference when the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Inner class, so it reaches the activity's code button directly.
     */
    private class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check keeps a tick that arrives without a bound view from touching it.
            if (userGetCodeTextView != null) {
                // Re-enables the button and puts back the original label when the minute runs out.
                userGetCodeTextView.setClickable(true);
                userGetCodeTextView.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (userGetCodeTextView != null) {
                userGetCodeTextView.setClickable(false);
                // Integer division floors the remaining time, e.g. 45500 ms shows 45 seconds.
                userGetCodeTextView.setText("(" + millisUntilFinished / 1000 + "秒后重新获取)");
            }
        }
    }
}
