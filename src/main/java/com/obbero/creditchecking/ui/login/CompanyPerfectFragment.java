/*
 * Lets the user complete a company profile, prefilled from userCache, with a name, phone, invite
 * code, an address picked through CityActivity and one uploaded company photo. Picking a photo
 * starts an asynchronous upload through RequestApi.uploadFile, whose callback stores the returned
 * key in uploadedFileUrl. onResume copies the chosen address and its code from the "Address"
 * preferences. submitRegistration checks the fields in order, posts them, and on status "0000"
 * writes them back to userCache and finishes the activity.
 */
package com.obbero.creditchecking.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.obbero.creditchecking.utils.ImageLoaderUtils;
import com.obbero.creditchecking.utils.PhoneUtils;
import com.obbero.creditchecking.utils.PrefsHelper;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.utils.LogUtils;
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

public class CompanyPerfectFragment extends BaseFragment {
    /** 请求选择图片 */
    public static final int REQUEST_PICK_IMAGE = 0x64;
    /** 请求选择图片 */
    public static final int REQUEST_PICK_IMAGES = 0x65;
    public static final int REQUEST_NONE = -1;


    private static final String LOG_TAG = "公司注册";

    @Bind(R.id.register_company_name)
    EditText registerName;//公司名
    @Bind(R.id.register_address)
    TextView userAddressEditText;//注册地址
    @Bind(R.id.register_phone)
    TextView userPhoneEditText;//用户手机
    @Bind(R.id.company_img)
    ImageView company_img;//上传图片
    @Bind(R.id.register_btn)
    Button registerBtn;//注册
    @Bind(R.id.register_company_code)
    EditText registerCode;//公司邀请码

    /**
     * Holds either the key from this session's successful upload, or the full image URL copied
     * from userCache by fillFromCache; empty means no usable image yet.
     */
    private String uploadedFileUrl = "";// uploaded qiniu key
    private String imagePath;//image's path
    //define preference instance for "Address"
    PrefsHelper addressPrefs = PrefsHelper.getInstance("Address");
    /**
     * Region code read from the "selectCode" preference and sent as the "position" parameter; it
     * keeps its last value when the preference is empty.
     */
    private String selectedAddressCode;


    /**
     * *****************************************life circle*************************************************************
     */

    @Override
    public void onResume() {
        super.onResume();
        // The preferences are cleared in createView, so an address shown here is one chosen after
        // this fragment's view was built; a non-empty address is locked so the address row stops
        // opening the city picker.
        String selectAddress = addressPrefs.getString("selectAddress", "");
        if (TextUtils.isEmpty(selectAddress)) {
            userAddressEditText.setEnabled(true);
        } else {
            userAddressEditText.setText(selectAddress);
            userAddressEditText.setEnabled(false);
            String selectedCode = addressPrefs.getString("selectCode", "");
            if (!TextUtils.isEmpty(selectedCode)) {
                selectedAddressCode = selectedCode;
            }
        }
    }

    //init view
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //init layout
        View registerView = inflater.inflate(R.layout.act_company_perfect, null);
        //clear address
        addressPrefs.clear();
        //init upload image url
        uploadedFileUrl = "";
        // Binds the @Bind fields to views inside registerView; the other methods dereference these
        // fields, so they need this binding to have run first.
        ButterKnife.bind(this, registerView);
        return registerView;
    }

    /**
     * *******************************************method***********************************************************
     */

    @Override
    protected void fillFromCache() {
        registerName.setText(userCache.get("companyname"));
        userPhoneEditText.setText(userCache.get("phone"));
        registerCode.setText(userCache.get("reg_invitecode", ""));
        userAddressEditText.setText(userCache.get("location_name"));
        // Only a non-empty cached image is loaded and reused; because it is stored as a full URL,
        // it satisfies the image check in submitRegistration without a new upload.
        if(!TextUtils.isEmpty(userCache.get("companyfile"))) {
            ImageLoaderUtils.setTransFormImage(getActivity(), userCache.get("companyfile"),company_img);
            uploadedFileUrl = userCache.get("companyfile");
        }
        // A cached invite code or address is locked against editing; an empty one leaves the field
        // editable.
        if (TextUtils.isEmpty(userCache.get("reg_invitecode"))) {
            registerCode.setEnabled(true);
        } else {
            registerCode.setEnabled(false);
        }
        if (TextUtils.isEmpty(userCache.get("location_name"))) {
            userAddressEditText.setEnabled(true);
        } else {
            userAddressEditText.setEnabled(false);
        }
    }

    //click events
    @OnClick({R.id.company_img, R.id.register_btn,R.id.rl_address})
    void mClickListener(View v) {
        if (v.getId() == R.id.company_img) {//pick images
            // The limit is set on the shared ImagePicker instance before every launch, so the grid
            // returns at most one image.
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }

        if (v.getId() == R.id.register_btn) {//register
            submitRegistration();
        }else if(v.getId()==R.id.rl_address && userAddressEditText.isEnabled()) {//select address
            CityActivity.start(getActivity(),null);
        }
    }

    /**
     * method for
     * handle selected photo
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a normal selection result for REQUEST_PICK_IMAGE shows the photo and starts an
        // upload; the first item is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//single image
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images.size() != 0) {
                    ImageLoaderUtils.setTransFormImage(getActivity(), images.get(0).path, company_img);
                    imagePath = images.get(0).path;
                    // The upload is asynchronous. uploadedFileUrl is empty until the upload
                    // reports success.
                    uploadImage();
                } else {
                    LogUtils.error(LOG_TAG, "error :图片选择集合为空！");
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_PICK_IMAGES) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            }
        }
    }

    /***
     * method for
     * upload image
     */
    private void uploadImage() {
        //upload
        uploadedFileUrl = "";
        // uploadedFileUrl was cleared just before this call, so a submit made while the upload is
        // still running fails the image check instead of sending a previous key.
        RequestApi.uploadFile(new File(imagePath), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On failure uploadedFileUrl stays empty and only a toast is shown, so the user
                // has to pick the photo again before submitting.
                if(info.isOK()){
                    LogUtils.error("qiniu", "Upload Success");
                    uploadedFileUrl = key;
                }else{
                    LogUtils.error("qiniu", "Upload Fail");
                    ToastUtils.show("上传失败");
                }
                // The key, response info and body are logged whether or not the upload succeeded.
                LogUtils.error("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }
        });
    }

    /**
     * method for
     * submit user register-info
     */
    private void submitRegistration() {
        // The checks run in a fixed order (name, phone present, phone format, address, image); the
        // first one that fails shows its toast, focuses a field and returns. For example, phone
        // "123" is not empty but fails PhoneUtils.isMobile, so nothing after it is checked.
        String company_name = registerName.getText().toString().trim();//公司名
        String user_phone = userPhoneEditText.getText().toString().trim();//个人手机
        String user_address = userAddressEditText.getText().toString().trim();//用户地址

        //如果公司名为空
        if (TextUtils.isEmpty(company_name)) {
            ToastUtils.show(getResources().getString(R.string.register_name_cannot_be_empty));
            registerName.requestFocus();
            return;
        }

        //如果手机号码为空
        if (TextUtils.isEmpty(user_phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_cannot_be_empty));
            userPhoneEditText.requestFocus();
            return;
        }

        //如果手机号码不真
        if (!PhoneUtils.isMobile(user_phone)) {
            ToastUtils.show(getResources().getString(R.string.User_register_phone_not_really));
            userPhoneEditText.requestFocus();
            return;
        }

        //如果住址为空
        if (TextUtils.isEmpty(user_address)) {
            ToastUtils.show(getResources().getString(R.string.User_register_address_cannot_be_empty));
            userAddressEditText.requestFocus();
            return;
        }

        // A cached or uploaded key satisfies this check; a photo picked in this session counts
        // only once its upload has succeeded.
        if(TextUtils.isEmpty(uploadedFileUrl)) {
            ToastUtils.show(getResources().getString(R.string.register_img_cannot_be_empty));
            userAddressEditText.requestFocus();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("companyname", company_name);
        // companyfile is sent only when a photo was picked in this session; a profile that reuses
        // the cached image leaves the parameter out.
        if(!TextUtils.isEmpty(imagePath)){//判断图片
            params.put("companyfile", uploadedFileUrl);
        }
        params.put("phone", user_phone);
        // Comes from onResume; it is never set from the cache, so it carries only a code chosen
        // through the address picker.
        params.put("position", selectedAddressCode);
        // The invite code is sent even when empty.
        params.put("reg_code", registerCode.getText().toString().trim());

        // NO_CACHE makes every submit go to the network instead of returning a stored response.
        OkGo.<LzyResponse<Void>>post("https://api.example/User/userToCompany").params(params).cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback(getActivity()) {
                    @Override
                    public void onSuccess(Object lzyResponse, Call call, Response rawResponse) {
                        // The callback hands over the response as Object, so it is cast back to
                        // the LzyResponse type declared on the request.
                        handleResult((LzyResponse<Void>) lzyResponse, call, rawResponse);
                    }

                    public void handleResult(LzyResponse<Void> response, Call call, Response rawResponse) {
                        // The server's info text is shown for every response, whether or not it
                        // succeeded.
                        ToastUtils.show(response.info);
                        // Only status "0000" counts as success; any other status leaves the user
                        // on the form with the fields unchanged.
                        if ("0000".equals(response.status)) {
                            userCache.put("companyname", registerName.getText().toString().trim());
                            if(!TextUtils.isEmpty(imagePath)){//a cached image already holds its URL
                                // The bare upload key is stored with the service's base URL in
                                // front of it. That full URL is the form fillFromCache later
                                // passes to the image loader and copies into uploadedFileUrl.
                                userCache.put("companyfile", "https://api.example/" + uploadedFileUrl);
                            }
                            userCache.put("location_name", userAddressEditText.getText().toString().trim());
                            userCache.put("reg_invitecode", registerCode.getText().toString().trim());
                            // Marks the company profile as complete in the cache before the
                            // activity is closed.
                            userCache.put("is_complete_company", "1");
                            //finish activity
                            getActivity().finish();
                        }
                    }
                });
    }
}
