/*
 * Signs a user in with phone and password, then logs into the Hyphenate IM client before opening
 * MainActivity. onCreate skips the form when the isRememberPsd preference is set and the IM client
 * reports an earlier login. Otherwise processLogin validates input and login calls RequestApi with
 * the JPush registration ID. The reply's role picks the next step: role "3" first chooses personal
 * or company through a popup that writes roleid, and other roles go straight to loginIm. A
 * successful IM login opens the main screen, runs syncUserData on a worker thread and sets
 * isRememberPsd, so the next launch skips this page.
 */
package com.obbero.creditchecking.ui.login;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.obbero.creditchecking.AppConfig;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.user.UserInfoStore;
import com.obbero.creditchecking.utils.PhoneUtils;
import com.obbero.creditchecking.utils.StatusBarUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {

    @Bind(R.id.username)
    EditText usernameEditText;

    @Bind(R.id.password)
    EditText passwordEditText;

    @Bind(R.id.login_register)
    TextView registerTextView;

    @Bind(R.id.forget_password)
    TextView forgetPassword;

    /**
     * Each check change writes isRememberPsd at once, through the listener in initListeners, not
     * at login time.
     */
    @Bind(R.id.login_agreement_check)
    CheckBox isRememberPassword;

    /**
     * Built once, on the first role choice; dismissed when a role is chosen and in onDestroy.
     */
    private PopupWindow popupWindow = null;

    private boolean loginPending = false;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarMode(this, true);

        // Both conditions are needed to bypass the form; a set flag without an earlier IM login is
        // cleared and the form is shown.
        if (appPreferences.getBoolean("isRememberPsd", false)) {
            if (EMClient.getInstance().isLoggedInBefore()) {
                MainActivity.launch(this);
                finish();
                // The return stops the code below from running, since no layout was set on this
                // path.
                return;
            } else {
                appPreferences.putBoolean("isRememberPsd", false);
                setContentView(R.layout.act_login);
                initListeners();
            }
        } else {
            setContentView(R.layout.act_login);
            initListeners();
        }
        // Any extras bundle triggers the toast, which reads the "toast" key.
        if (getIntent().getExtras() != null) {
            ToastUtils.show(getIntent().getExtras().getString("toast"));
        }
    }

    private void initListeners() {
        usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the phone clears the password, including the refill done in
                // onResume, so the password field is empty after every resume that restores a
                // saved phone.
                passwordEditText.setText(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        isRememberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written on every toggle, so unchecking the box makes the next launch show this
                // form even after a remembered login.
                appPreferences.putBoolean("isRememberPsd", isChecked);
            }
        });
    }

    @OnClick(R.id.login_login)
    void processLogin(View view) {
        // Checks run in order: empty phone, phone format, empty password; each failure shows its
        // own toast and returns without moving focus.
        String username = usernameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            Toast.makeText(LoginActivity.this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneUtils.isMobileNumber(username)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_not_really));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(LoginActivity.this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The typed phone is stored as the current user before the request, so it is set even if
        // login later fails; syncUserData replaces it after IM success.
        AppConfig.getInstance().setCurrentUserName(username);
        // The fields are read again here; nothing runs in between, so the values match username
        // and password above.
        login(usernameEditText.getText().toString().trim(),
                passwordEditText.getText().toString().trim());
    }

    /**
     * 注册
     */
    @OnClick(R.id.login_register)
    void processRegister(View view) {
        RegisterMainActivity.launch(this);
    }

    @OnClick(R.id.forget_password)
    void processFrogetPassword(View view) {
        ForgetPasswordActivity.launch(this);
    }

    /**
     * 弹出选择角色：个人 或 企业
     */
    private void showPlatformPopup(final String hxUsername) {
        // Built on the first call only; later calls only dim the page and show it again.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.act_login_user_platform, null);
            // The last constructor argument makes the popup focusable.
            popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
            // The page is dimmed on every show and lit again whenever the popup closes.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(Float.valueOf(1f));
                }
            });

            TextView tvPersonal = (TextView) contentView.findViewById(R.id.login_personal);
            TextView tvCompany = (TextView) contentView.findViewById(R.id.login_company);

            tvPersonal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores roleid "1" for the personal choice, then dismisses the popup, which
                    // restores brightness through the dismiss listener, and continues to the IM
                    // login.
                    userPreferences.putString("roleid", "1");
                    popupWindow.dismiss();
                    loginIm(hxUsername);
                }
            });
            tvCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same path as the personal choice, but stores roleid "2".
                    userPreferences.putString("roleid", "2");
                    popupWindow.dismiss();
                    loginIm(hxUsername);
                }
            });
        }
        // Dims the page to 40% before showing the popup centred in the window that holds the
        // username field.
        setWindowAlpha(Float.valueOf(0.4f));
        popupWindow.showAtLocation(usernameEditText, Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the alpha of the whole window, so 0.4f fades the page and 1f restores it; the dim flag
     * is added on each call.
     */
    private void setWindowAlpha(Float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    //登录
    private void login(String phone, String password) {
        //registerId 极光推送注册的Id
        RequestApi.login(phone, password, JPushInterface.getRegistrationID(this), new ResponseCallback<LzyResponse<UserEntity>>(this) {
            @Override
            public void onSuccess(LzyResponse<UserEntity> body, Call call, Response response) {
                LogUtils.e("login 请求成功");
                // A reply with null data does nothing: no toast, no navigation, and the form stays
                // as it is.
                if (body.data != null) {
                    UserInfoStore.getInstance().saveUserInfo(body.data);
                    // User info and role are saved before the role branch, so UserInfoStore is
                    // filled even if the IM login later fails.
                    UserInfoStore.getInstance().saveUserRole(body.data.getRoleid());
                    // Only role "3" goes through the chooser; every other role logs into IM
                    // directly with the returned hx_username.
                    if ("3".equals(body.data.getRoleid())) {
                        showPlatformPopup(body.data.hx_username);
                    } else {
                        loginIm(body.data.hx_username);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showError(e.getMessage());
                LogUtils.e("login 请求失败" + e.getMessage());
            }
        }, "login");
    }

    //登录环信
    private void loginIm(String hxName) {
        // The loading dialog covers the IM login and is dismissed on both outcomes.
        showLoadingDialog();
        final String currentUsername = hxName;
        final String currentPassword = "YOUR_IM_PASSWORD";
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                MainActivity.launch(LoginActivity.this);

                dismissLoadingDialog();

                // 同步用户数据
                syncUserData();

                // finish comes last, so this page leaves the back stack once the main screen has
                // been launched.
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {
                // Posted to the UI thread because the toasts and the dialog must be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // Each listed IM error code gets its own message with the code and text
                        // appended; 200 shows nothing, and any unlisted code falls to the default
                        // toast.
                        switch (code) {
                            case 2:
                                Toast.makeText(LoginActivity.this, "网络错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            case 202:
                                Toast.makeText(LoginActivity.this, "用户认证失败，用户名或密码错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            case 204:
                                Toast.makeText(LoginActivity.this, "用户不存在 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            case 200:
                                break;
                            case 101:
                                Toast.makeText(LoginActivity.this, "无效的用户名 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            case 102:
                                Toast.makeText(LoginActivity.this, "无效的密码 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            case 300:
                                Toast.makeText(LoginActivity.this, "无法访问到服务器 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            case 301:
                                Toast.makeText(LoginActivity.this, "等待服务器响应超时 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            case 302:
                                Toast.makeText(LoginActivity.this, "服务器繁忙 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            case 303:
                                Toast.makeText(LoginActivity.this, "未知的服务器异常 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(LoginActivity.this, "ml_sign_in_failed code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
            }
        });
    }

    private void syncUserData() {
        // Runs on a new thread, so loading conversations and saving the profile stay off the UI
        // thread.
        new Thread(new Runnable() {
            public void run() {
                LogUtils.e("环信登录成功");
                EMClient.getInstance().chatManager().loadAllConversations();
                String phone = UserInfoStore.getInstance().getPhone();
                String userName = UserInfoStore.getInstance().getDisplayName();
                String headImage = UserInfoStore.getInstance().getAvator();
                AppConfig.getInstance().getUserProfile().updateNickname(userName);
                AppConfig.getInstance().getUserProfile().saveAvatar(headImage);
                // The current user becomes the phone saved in UserInfoStore, replacing the typed
                // value set in processLogin.
                AppConfig.getInstance().setCurrentUserName(phone);
                // Set last, so the next onCreate skips login only after this sync has run to its
                // end.
                LoginActivity.this.appPreferences.putBoolean("isRememberPsd", true);
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 取出保存的手机号

        if (!TextUtils.isEmpty(userPreferences.getString("phone"))) {
            usernameEditText.setText(userPreferences.getString("phone"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing fires the dismiss listener, which restores the window alpha; the field is
        // nulled either way.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        // Cancels a login request still in flight, so its callback does not run against a
        // destroyed page.
        RequestApi.cancelByTag("login");
    }
}
