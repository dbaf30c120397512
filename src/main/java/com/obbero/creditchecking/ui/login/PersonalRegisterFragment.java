/*
 * Handles phone registration: the user requests an SMS code, enters the password twice, accepts
 * the agreement and submits. createView inflates and binds the views. initData creates a 60-second
 * countdown with 1-second ticks. mBtnClickListener dispatches clicks to register, sendVerifyCode
 * or the agreement page. sendVerifyCode checks the phone and starts the countdown, which keeps the
 * get-code view unclickable until it ends. register runs its checks in order and posts the form
 * with an encrypted password. When the response carries user data, it saves that data under
 * USER_INFO, opens PerfectActivity and finishes the host activity.
 */
package com.obbero.creditchecking.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseFragment;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.ui.WebActivity;
import com.obbero.creditchecking.utils.PhoneUtils;
import com.obbero.creditchecking.utils.PrefsHelper;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.utils.CryptoUtils;
import com.obbero.creditchecking.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalRegisterFragment extends BaseFragment {
    private static final String TAG = "PersonalRegisterFragment";
    private View rootView;
    @Bind(R.id.register_phone)
    EditText userPhoneEditText;
    @Bind(R.id.register_code)
    EditText userCodeEditText;
    @Bind(R.id.register_get_code)
    TextView userGetCodeTextView;
    @Bind(R.id.register_password)
    EditText userPasswordEditText;
    @Bind(R.id.register_confirm_password)
    EditText userConfirmPasswordEditText;
    @Bind(R.id.register_next)
    Button registerNext;
    @Bind(R.id.login_agreement_check)
    CheckBox agreementCheck;
    /**
     * Created in initData; sendVerifyCode calls start on it, so initData must have run first.
     */
    private CodeCountDownTimer codeTimer = null;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.act_register, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        // onTick divides the remaining time by 1000 with integer division. For example, 45300 ms
        // left shows 45.
        codeTimer = new CodeCountDownTimer(60000, 1000);
    }


    @OnClick({R.id.register_next, R.id.register_get_code, R.id.yonghuxieyi})
    void mBtnClickListener(View view) {
        if (view.getId() == R.id.register_next) {
            register();
        }
        if (view.getId() == R.id.register_get_code) {
            sendVerifyCode();
        }

        // Opens the agreement page in WebActivity with its title.
        if (view.getId() == R.id.yonghuxieyi) {
            //跳转到用户协议
            WebActivity.start(getActivity(), "用户协议", "http://www.example/xieyi.html");
        }
    }

    /**
     * 倒计时
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The field may be null once unbind has cleared it, and the timer keeps ticking
            // regardless.
            if (userGetCodeTextView != null) {
                // Restores the clickability that onTick turned off.
                userGetCodeTextView.setClickable(true);
                userGetCodeTextView.setText("重新获取");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (userGetCodeTextView != null) {
                // Turning clicks off on every tick blocks a second code request while the
                // countdown runs.
                userGetCodeTextView.setClickable(false);
                userGetCodeTextView.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }
        }
    }


    private void sendVerifyCode() {

        final String phone = userPhoneEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_cannot_be_empty));
            userPhoneEditText.requestFocus();
            return;
        }
        // Uses the same two phone checks as register, so a number that gets a code also passes
        // those checks there.
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_not_really));
            userPhoneEditText.requestFocus();
            return;
        }

        // The countdown starts before the request and keeps running whether the send succeeds or
        // fails.
        codeTimer.start();
        //发送验证码
        RequestApi.sendSms(phone, "1", new ResponseCallback<LzyResponse<Void>>(getActivity()) {
            @Override
            public void onSuccess(LzyResponse<Void> voidLzyResponse, Call call, Response response) {
                ToastUtils.show("发送成功");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e("发送失败" + e.getMessage());
                ToastUtils.show("发送失败" + e.getMessage());
            }
        }, "sendSMS");
    }

    /**
     * 注册
     */
    private void register() {
        String phone = userPhoneEditText.getText().toString().trim();
        String code = userCodeEditText.getText().toString().trim();
        String confirmPwd = userConfirmPasswordEditText.getText().toString().trim();
        String pwd = userPasswordEditText.getText().toString().trim();
        // Checks run in this order and return at the first failure, so only one toast shows: empty
        // phone, invalid phone, empty code, empty password, short password, mismatch, agreement
        // unchecked.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_cannot_be_empty));
            userPhoneEditText.requestFocus();
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_not_really));
            userPhoneEditText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getResources().getString(R.string.User_register_code_cannot_be_empty));
            userCodeEditText.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(getResources().getString(R.string.User_register_password_cannot_be_empty));
            userPasswordEditText.requestFocus();
            return;
        }

        // Length counts the trimmed text, so "  abcdefg " trims to 7 characters and is rejected.
        if (pwd.length() < 8) {
            ToastUtils.show(getResources().getString(R.string.User_register_password_length));
            userPasswordEditText.requestFocus();
            return;
        }

        // The mismatch case reuses the string resource for an empty confirmation, and it moves
        // focus nowhere.
        if (!confirmPwd.equals(pwd)) {
            ToastUtils.show(getResources().getString(R.string.User_register_confirm_password_cannot_be_empty));
            return;
        }

        if (!agreementCheck.isChecked()) {
            ToastUtils.show("请先阅读并同意用户协议");
            return;
        }
        //提交注册
        HashMap<String, String> map = new HashMap<>();
        // roleid is always "1" from this screen.
        map.put("roleid", "1");
        map.put("phone", phone);
        // Only the password passes through CryptoUtils.encrypt; the phone and the code are sent as
        // typed.
        map.put("password", CryptoUtils.encrypt(pwd));
        map.put("code", code);
        OkGo.post("https://api.example/Public/register")
                .params(map).cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback<LzyResponse<UserEntity>>(getActivity()) {

                    @Override
                    public void onSuccess(LzyResponse<UserEntity> userEntityLzyResponse, Call call, Response response) {
                        ToastUtils.show(userEntityLzyResponse.info);
                        // With null data the info toast is the only effect, and the screen stays
                        // open.
                        if (userEntityLzyResponse.data != null) {
                            //将user信息存入本地
                            PrefsHelper userPrefs = PrefsHelper.getInstance("USER_INFO");
                            userPrefs.put("authcode",userEntityLzyResponse.data.getAuthcode());
                            userPrefs.put("id",userEntityLzyResponse.data.getId());
                            userPrefs.put("phone",userEntityLzyResponse.data.getPhone());
                            userPrefs.put("username",userEntityLzyResponse.data.getUsername());
                            userPrefs.put("companyname",userEntityLzyResponse.data.getCompanyname());
                            userPrefs.put("roleid",userEntityLzyResponse.data.getRoleid());
                            userPrefs.put("avator",userEntityLzyResponse.data.getAvator());
                            userPrefs.put("companyfile",userEntityLzyResponse.data.getCompanyfile());
                            userPrefs.put("is_complete",userEntityLzyResponse.data.getIs_complete());
                            userPrefs.put("my_invitecode",userEntityLzyResponse.data.getMy_invitecode());
                            // Opens PerfectActivity, then finishes the host activity so it leaves
                            // the back stack.
                            PerfectActivity.start(getActivity());
                            getActivity().finish();
                        }

                    }
                });


    }


}
