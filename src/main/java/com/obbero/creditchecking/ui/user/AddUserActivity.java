/*
 * Adds an employee or edits an existing one, depending on how the screen was opened. start opens
 * an empty form, while startForEdit puts a UserEntity under "userInfo" so initView prefills the
 * name and phone and retitles the screen. The submit button validates both fields before
 * submitNewUser posts them to the addEmployee endpoint, adding the employee's id in edit mode. The
 * screen closes only when the server answers with status "0000"; any other answer just shows the
 * server's message.
 */
package com.obbero.creditchecking.ui.user;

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
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.utils.PhoneUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新增或修改员工
 */
public class AddUserActivity extends BaseActivity {

    private final static String TAG = "AddUserActivity";

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.register_name)
    EditText userNameEditText;
    @Bind(R.id.register_phone)
    EditText userPhone;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddUserActivity.class);
        context.startActivity(intent);
    }

    /**
     * The entity travels as a Serializable extra under "userInfo", the same key initView and
     * submitNewUser read back.
     */
    public static void startForEdit(Context context, UserEntity entity) {
        Intent intent = new Intent(context, AddUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_user);
        initView();
    }

    private void initView() {
        toolbarTitle.setText(getResources().getString(R.string.add_user));

        // Edit mode is detected by the presence of any extras. start adds none, so only
        // startForEdit leads into this branch.
        if (getIntent().getExtras()!=null){
            UserEntity entity = (UserEntity) getIntent().getExtras().getSerializable("userInfo");
            //获取之前传递过来的数据；

            userNameEditText.setText(entity.getUsername());
            userPhone.setText(entity.getPhone());
            toolbarTitle.setText("修改员工资料");
        }


    }

    @OnClick({R.id.toolbar_left, R.id.register_btn})
    void mBtnClickListener(View view) {
        if (view.getId() == R.id.toolbar_left) {
            finish();
        }

        //注册之前先校验一次；
        if (view.getId() == R.id.register_btn) {
            // The checks run in order and stop at the first failure, moving focus to that field.
            // For example, an empty name is reported even if the phone is also invalid.
            if (TextUtils.isEmpty(userNameEditText.getText().toString().trim())) {
                ToastUtils.showMessage(getResources().getString(R.string.User_register_name_cannot_be_empty));
                userNameEditText.requestFocus();
                return;
            }
            // Whether a number is valid is decided by PhoneUtils.isPhoneNumber on the trimmed
            // text.
            if (!PhoneUtils.isPhoneNumber(userPhone.getText().toString().trim())) {
                ToastUtils.showMessage(getResources().getString(R.string.User_register_phone_not_really));
                userPhone.requestFocus();
                return;
            }

            submitNewUser();

        }

    }

    /**
     * 提交新用户；
     */
    private void submitNewUser() {
        Map<String, String> params = new HashMap<>();
        params.put("username", userNameEditText.getText().toString().trim());
        params.put("phone", userPhone.getText().toString().trim());
        // In edit mode the employee's id goes along, so the server updates that employee instead of
        // adding another.
        if (getIntent().getExtras()!=null){
            params.put("employee_user_id", ((UserEntity) getIntent().getExtras().getSerializable("userInfo")).getId());
        }
        // NO_CACHE makes every submit reach the server instead of replaying a cached reply.
        OkGo.post("https://api.example/Company/addEmployee")
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback<LzyResponse<Void>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<Void> t, Call call, Response response) {
                        ToastUtils.showMessage(t.info);
                        // Closing only on "0000" keeps the form filled after a rejected submit, so
                        // the user can correct it and retry.
                        if ("0000".equals(t.status)) {
                            AddUserActivity.this.finish();
                        }

                    }
                });
    }
}
