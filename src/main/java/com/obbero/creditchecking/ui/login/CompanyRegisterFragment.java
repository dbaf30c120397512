/*
 * Runs a company sign-up form, taking an address chosen on another screen, a picked company image
 * and an SMS code, then posting the registration. onResume reads the chosen address from the
 * "Address" prefs, which createContentView clears so a new view starts blank. Picking an image
 * starts an upload whose returned key fills companyFileUrl, and submitRegister refuses to send
 * until that key is present. sendSmsCode starts codeTimer, so initCodeTimer must have created it
 * first; the timer keeps the code button unclickable for a minute. A register reply carrying data
 * saves authcode and id to the "USER_INFO" prefs and closes the host activity.
 */
package com.obbero.creditchecking.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.obbero.creditchecking.utils.CryptoUtils;
import com.obbero.creditchecking.utils.ImageLoaderUtils;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.PhoneUtils;
import com.obbero.creditchecking.utils.PrefsHelper;
import com.obbero.creditchecking.utils.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CompanyRegisterFragment extends BaseFragment {

    @Bind(R.id.register_company_name)
    EditText registerName;

    @Bind(R.id.register_company_code)
    EditText registerCode;

    @Bind(R.id.register_name)
    EditText userNameEditText;

    @Bind(R.id.register_id)
    EditText userIdEditText;

    @Bind(R.id.register_address)
    TextView userAddressEditText;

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

    @Bind(R.id.company_img)
    ImageView company_img;

    @Bind(R.id.register_btn)
    Button registerBtn;

    @Bind(R.id.login_agreement_check)
    CheckBox agreementCheck;

    public static final int NO_VALUE = -1;
    /**
     * Request code passed with the image-grid launch and matched again in onActivityResult to
     * recognise the picker's result.
     */
    public static final int REQUEST_CODE_IMAGE = 100;
    public static final int REQUEST_CODE_FILE = 101;

    private static final String TAG = "公司注册";
    /**
     * Stays null until initCodeTimer runs, and sendSmsCode calls start on it.
     */
    private CodeCountDownTimer codeTimer = null;
    /**
     * Holds the key from a successful upload. It is empty until then, and submitRegister refuses
     * to send while it is empty. A later pick empties it until its own upload succeeds.
     */
    private String companyFileUrl = "";
    /**
     * Local path of the latest picked image, written just before uploadCompanyFile reads it.
     */
    private String imagePath;
    /**
     * First dash-separated part of the stored address code, sent as "position"; it stays null
     * until an address with a non-empty code has been read.
     */
    private String selectedCode;



    /**
     * onResume reads the keys selectAddress and selectCode from this store; createContentView
     * clears it so an earlier choice is not shown on a new form.
     */
    PrefsHelper addressPrefs = PrefsHelper.getInstance("Address");

    //------------ 初始控件 --------------------------start

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on return from CityActivity, so a newly chosen address appears as
        // soon as this fragment is visible again.
        String selectAddress = addressPrefs.getString("selectAddress", "");
        if (!TextUtils.isEmpty(selectAddress)){//如果当前选择的地址存在，则设置地址并且，设置选择的地址code
            userAddressEditText.setText(selectAddress);
            String selectCode = addressPrefs.getString("selectCode", "");
            if (!TextUtils.isEmpty(selectCode)){//取地址code的第一段
                // For example "110000-110100" gives "110000"; a code with no dash is kept whole.
                selectedCode=selectCode.split("-")[0];
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_company_register, null);
        // Clearing before binding means the later onResume finds no stale address and leaves the
        // field as the layout built it.
        addressPrefs.clear();
        companyFileUrl="";
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initCodeTimer() {
        // Runs for 60000 ms and ticks every 1000 ms, so the label counts down about sixty times
        // before onFinish makes it clickable again.
        codeTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }
    //------------ 初始控件 --------------------------end

    //------------ 点击事件 --------------------------start

    @OnClick({R.id.register_get_code, R.id.company_img, R.id.register_btn, R.id.register_address, R.id.yonghuxieyi})
    void mClickListener(View view) {
        if (view.getId() == R.id.register_get_code) {//获取验证码
            sendSmsCode();
        } else if (view.getId() == R.id.company_img) {
            // Limits the picker to a single image with cropping on, so at most one item comes
            // back.
            ImagePicker.getInstance().setSelectLimit(1);
            ImagePicker.getInstance().setCrop(true);     //允许裁剪
            startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQUEST_CODE_IMAGE);
        } else if (view.getId() == R.id.register_btn) {//提交注册
            submitRegister();
        }else if (view.getId() == R.id.register_address) {//选择地址
            // Opens the address picker; its choice comes back through addressPrefs, not through a
            // result, and onResume picks it up.
            CityActivity.start(getActivity(),null);
        }else if (view.getId() == R.id.yonghuxieyi) {//用户协议
            WebActivity.start(getActivity(),"用户协议","http://web.creditapp.example/xieyi.html");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying data with ImagePicker's RESULT_CODE_ITEMS or RESULT_CODE_BACK are
        // looked at; all others are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == REQUEST_CODE_IMAGE) {
                // Only the first item is used, which matches the select limit of one set before
                // the launch.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images.size() != 0) {
                    ImageLoaderUtils.setTransFormImage(getActivity(), images.get(0).path, company_img);
                    // imagePath must be set before the call, since the upload builds its File from
                    // it; the upload runs in the background while the user keeps filling the form.
                    imagePath = images.get(0).path;//上传七牛云，无需等待结果
                    uploadCompanyFile();
                }else LogUtils.e(TAG,"error :图片选择集合为空！");
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null) {
            if (requestCode == REQUEST_CODE_FILE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            }
        }
    }

    /***上传七牛图像*/
    private void uploadCompanyFile() {
        // Emptying the key first stops a submit from sending the previous image's key while this
        // upload is still running.
        companyFileUrl = "";
        RequestApi.uploadFile(new File(imagePath), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    LogUtils.e("qiniu", "Upload Success");
                    // Only a successful upload stores a key; on failure it stays empty and the
                    // user must pick an image again to retry.
                    companyFileUrl=key;
                } else {
                    LogUtils.e("qiniu", "Upload Fail");
                    ToastUtils.show("上传失败");
                }
                LogUtils.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        });
    }


    /***获取短信验证码*/
    private void sendSmsCode() {
        // Trimmed so that a value of only spaces counts as empty.
        String phone = userPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_cannot_be_empty));
            userPhoneEditText.requestFocus();
        } else if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_not_really));
            userPhoneEditText.requestFocus();
        } else {
            // The timer starts before the request is sent, and its ticks keep the button
            // unclickable, so repeated taps cannot send more requests during the countdown,
            // whether or not the request succeeds.
            codeTimer.start();
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("type", "1");

            // Only the success callback is overridden here; failures are left to ResponseCallback.
            OkGo.post("https://zhengxin.creditapp.example/Public/sendSMS")
                    .params(params)
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new ResponseCallback<LzyResponse<Void>>(getActivity()) {
                        @Override
                        public void onSuccess(LzyResponse<Void> o, Call call, Response response) {
                            onSendCodeResponse(o, call, response);
                        }
                    });
        }
    }

    /***注册*/
    private void submitRegister() {
        // Each field is trimmed; the checks below run in a fixed order, and the first one that
        // fails shows its message, usually focuses the field, and sends nothing.
        String company = registerName.getText().toString().trim();
        String name = userNameEditText.getText().toString().trim();
        String id = userIdEditText.getText().toString().trim();
        String address = userAddressEditText.getText().toString().trim();
        String phone = userPhoneEditText.getText().toString().trim();
        String code = userCodeEditText.getText().toString().trim();
        String pwd = userPasswordEditText.getText().toString().trim();
        String confirmPass = userConfirmPasswordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            ToastUtils.show(getResources().getString(R.string.register_name_cannot_be_empty));
            registerName.requestFocus();
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getResources().getString(R.string.User_register_name_cannot_be_empty));
            userNameEditText.requestFocus();
        } else if (TextUtils.isEmpty(id)) {
            ToastUtils.show(getResources().getString(R.string.User_register_id_cannot_be_empty));
            userIdEditText.requestFocus();
        } else if (!PhoneUtils.isIdCard18(id) && !PhoneUtils.isIdCard15(id)) {
            ToastUtils.show(getResources().getString(R.string.User_register_id_cannot_really));
            userIdEditText.requestFocus();
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.show(getResources().getString(R.string.User_register_address_cannot_be_empty));
            userAddressEditText.requestFocus();
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_cannot_be_empty));
            userPhoneEditText.requestFocus();
        } else if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_not_really));
            userPhoneEditText.requestFocus();
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getResources().getString(R.string.User_register_code_cannot_be_empty));
            userCodeEditText.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(getResources().getString(R.string.User_register_password_cannot_be_empty));
            userPasswordEditText.requestFocus();
        } else if (!confirmPass.equals(pwd)) {
            ToastUtils.show(getResources().getString(R.string.User_register_confirm_password_cannot_be_empty));
        } else if (TextUtils.isEmpty(company)) {
            ToastUtils.show(getResources().getString(R.string.User_register_address_cannot_be_empty));
            userAddressEditText.requestFocus();
        } else if (TextUtils.isEmpty(companyFileUrl)) {
            ToastUtils.show(getResources().getString(R.string.register_img_cannot_be_empty));
            userAddressEditText.requestFocus();
        }else if (!agreementCheck.isChecked()) {
            ToastUtils.show("请先阅读并同意用户协议");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("roleid", "2");
            params.put("companyname", company);
            params.put("username", name);
            params.put("idcard", id);
            // Carries the trimmed address code, not the displayed address text.
            params.put("position", selectedCode);
            params.put("phone", phone);
            params.put("code", code);
            // Only the encrypted password is sent; the confirmation field is used just for the
            // equality check above.
            params.put("password", CryptoUtils.encrypt(pwd));
            params.put("companyfile", companyFileUrl);
            // Read here without any check, so it may be sent empty.
            params.put("reg_code", registerCode.getText().toString().trim());

            OkGo.post("https://zhengxin.creditapp.example/Public/register")
                    .params(params)
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new ResponseCallback<LzyResponse<UserEntity>>(getActivity()) {
                        @Override
                        public void onSuccess(LzyResponse<UserEntity> o, Call call, Response response) {
                            onRegisterResponse(o, call, response);
                        }
                    });

        }
    }

    //------------ 请求响应 --------------------------start

    public void onSendCodeResponse(LzyResponse<Void> response, Call call, Response res) {
        // Called only from the success path of sendSmsCode; it just shows a toast and does not
        // touch the countdown.
        ToastUtils.show("发送成功");
    }

    public void onRegisterResponse(LzyResponse<UserEntity> response, Call call, Response res) {
        // The server's info text is shown in every case; when data is null the form stays open so
        // the user can correct it and submit again.
        ToastUtils.show(response.info);
        if (response.data != null) {
            PrefsHelper userInfoPrefs = PrefsHelper.getInstance("USER_INFO");
            userInfoPrefs.putString("authcode", response.data.getAuthcode());
            userInfoPrefs.putString("id", response.data.getId());
            // Finishing the host activity ends the registration flow once the user's authcode and
            // id are stored.
            getActivity().finish();
        }
    }
    //------------ 请求响应 --------------------------end

    /***为了处理重复点击事件，主动控制时长*/
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check avoids touching the label when the view is not bound, for example
            // when the timer ends after the view has gone.
            if (userGetCodeTextView != null) {
                userGetCodeTextView.setClickable(true);
                userGetCodeTextView.setText("重新获取");
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (userGetCodeTextView != null) {
                userGetCodeTextView.setClickable(false);
                // Integer division rounds down, so 59999 ms shows 59 and 999 ms would show 0.
                userGetCodeTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

        }
    }
}
