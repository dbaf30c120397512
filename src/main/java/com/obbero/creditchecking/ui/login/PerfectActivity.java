/*
 * Collects a user's name, ID number, referral code, an address chosen on another screen and an
 * optional head picture, and sends them to the server through RequestApi.saveUser. The address
 * arrives through the "Address" preferences: initView clears them, the address field opens
 * CityActivity, and onResume reads selectAddress and selectCode when the user comes back, then
 * locks the field. A picture picked in the ImagePicker grid comes back to onActivityResult, which
 * shows it, keeps its path and starts the upload that fills headImageUrl. submitInfo waits for
 * that key while a picture is picked, and it closes the screen only on a "0000" status.
 */
package com.obbero.creditchecking.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.utils.ImageLoaderUtils;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.PrefsHelper;
import com.obbero.creditchecking.utils.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 完善个人信息
 */
public class PerfectActivity extends BaseActivity {

    private static final String TAG = "PerfectActivity";

    //头像、姓名、身份证、地址、 推荐码、是否跳过，注册按钮
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.register_name)
    EditText userNameEditText; //姓名
    @Bind(R.id.register_id)
    EditText userIdEditText; //身份证号
    @Bind(R.id.register_code)
    EditText registerCode;  //推荐码
    @Bind(R.id.register_address)
    TextView userAddressEditText; //注册地址,选择产生
    @Bind(R.id.input_after)
    TextView inputAfter; //是否跳过，自己选择
    @Bind(R.id.user_head_image)
    ImageView userHeadImage; //点击图像加载

    /**
     * Shared with the city screen through the keys selectAddress and selectCode, which onResume
     * reads.
     */
    PrefsHelper preferences = PrefsHelper.getInstance("Address");
    public static final int RESULT_NONE = -1;
    /**
     * Request code that onActivityResult checks before it accepts a single picked picture.
     */
    public static final int REQUEST_IMAGE_PICK = 100;
    public static final int REQUEST_IMAGE_MULTI = 101;
    /**
     * Local path of the picked picture, set in onActivityResult and reset to null when the upload
     * fails.
     */
    private String imagePath;
    /**
     * Upload key of the head picture; it stays null until an upload succeeds, and saveUser is sent
     * null when no picture was picked.
     */
    private String headImageUrl;
    /**
     * City code taken from preferences in onResume; it stays null if no code was stored and is
     * passed to saveUser as it is.
     */
    private String selectedCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, PerfectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_perfect_register);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on the way back from CityActivity, so a choice made there is read
        // here; the empty default means no address has been chosen yet.
        String selectAddress = preferences.getString("selectAddress", "");
        if (TextUtils.isEmpty(selectAddress)) {
            userAddressEditText.setEnabled(true);
        } else {
            userAddressEditText.setText(selectAddress);
            // Disabling the field also stops mBtnClickListener from reopening the city screen,
            // because that branch checks isEnabled.
            userAddressEditText.setEnabled(false);
            String code = preferences.getString("selectCode", "");
            // An address stored without a code leaves selectedCode at its earlier value.
            if (TextUtils.isEmpty(code)){
                LogUtils.e("选择城市","返回码为空");
            }else {
                selectedCode = code;
            }
        }

    }

    /**
     * initView
     */
    private void initView() {
        toolbarTitle.setText(getResources().getString(R.string.perfect_register_info));
        // Clearing on create means an address left from an earlier visit neither fills nor locks
        // the field.
        preferences.clear();
    }

    // 点击事件分发
    @OnClick({R.id.toolbar_left, R.id.register_address, R.id.user_head_image, R.id.register_btn, R.id.input_after})
    void mBtnClickListener(View v) {
        //1、返回键
        if (v.getId() == R.id.toolbar_left) {
            // Back, like the skip button below, closes the screen without saving anything.
            this.finish();
        }
        //2、注册地址
        if (v.getId() == R.id.register_address && userAddressEditText.isEnabled()) {
            CityActivity.start(PerfectActivity.this, null);
        }
        //3、头像
        if (v.getId() == R.id.user_head_image) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            // The result is handled in onActivityResult under REQUEST_IMAGE_PICK, where only the
            // first item is read.
            imagePicker.setSelectLimit(1);// 设置图片选择数量为1
            imagePicker.setCrop(true);
            Intent intent = new Intent(PerfectActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_IMAGE_PICK);
        }
        //4、注册按钮
        if (v.getId() == R.id.register_btn) {
            //--保存|提交
            submitInfo();
        }

        //5、跳过
        if (v.getId() == R.id.input_after) {
            this.finish();
        }
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage() {

        // The upload is asynchronous. headImageUrl is cleared now and set to the upload key only on
        // success, so submitInfo refuses a submit made before this callback has run. A failure is
        // shown and drops the picked path, so the profile can still be saved without the picture.
        headImageUrl = null;
        RequestApi.uploadFile(new File(imagePath), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    LogUtils.e("qiniu", "Upload Success");
                    headImageUrl = key;
                } else {
                    LogUtils.e("qiniu", "Upload Fail");
                    ToastUtils.show("上传失败");
                    imagePath = null;
                }
                LogUtils.e("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }
        });
    }


    /**
     * 该方法的目的是实现个人信息完善、保存，提交过程
     */
    private void submitInfo() {
        // A picked picture whose upload has not answered yet has no key to send.
        if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(headImageUrl)) {
            ToastUtils.show("头像上传中，请稍候");
            return;
        }
        // Name, ID and referral code are trimmed, so entries made only of spaces are sent as empty
        // strings.
        RequestApi.saveUser(headImageUrl,
                userNameEditText.getText().toString().trim(),
                userIdEditText.getText().toString().trim(),
                selectedCode,
                registerCode.getText().toString().trim(),
                new ResponseCallback(PerfectActivity.this) {
                    @Override
                    public void onSuccess(Object response, Call call, Response rawResponse) {
                        // The cast is unchecked; the body is read as LzyResponse<Void>, so only
                        // status and info are used.
                        onSaveSuccess((LzyResponse) response, call, rawResponse);
                    }

                    public void onSaveSuccess(LzyResponse<Void> response, Call call, Response rawResponse){
                        LogUtils.e("save 请求成功");
                        ToastUtils.showMessage(response.info);
                        // Any other status shows the server's info text and keeps the screen open,
                        // so the user can correct the fields and submit again.
                        if ("0000".equals(response.status)){ //请求成功
                            PerfectActivity.this.finish();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's own handling runs before this screen's log and error
                        // toast.
                        super.onError(call, response, e);
                        LogUtils.e("save 请求失败" + e.getMessage());
                        ToastUtils.showError("请求失败"+e.getMessage());
                    }
                }, "save");
    }

    //接受数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_ITEMS counts as a finished pick; other result codes, such as a cancel,
        // change nothing here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_IMAGE_PICK) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // An empty list keeps the earlier preview, path and key.
                if (images.size() == 0) {
                    LogUtils.e(TAG, "error :图片选择集合为空！");
                } else {
                    ImageLoaderUtils.setCircleImage(this, images.get(0).path, userHeadImage);
                    // The path must be stored before uploadHeadImage, which builds its File from
                    // imagePath. For example, if the user picks a picture and taps register at
                    // once, submitInfo shows the wait toast until the upload callback stores the
                    // key.
                    imagePath = images.get(0).path;
                    uploadHeadImage();//上传头像
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_IMAGE_MULTI) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            }
        }
    }

}
