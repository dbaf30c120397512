/*
 * Lets a user complete a personal profile: the form is prefilled from stored preferences, a picked
 * head picture is uploaded as soon as it is chosen, and the register button checks the ID number
 * before posting the form. The upload callback sets avatorUrl in the background and submitUserInfo
 * reads it, so the two share that field and imagePath. A city chosen in another screen reaches
 * this fragment through the "Address" preferences, which onResume reads into the address field and
 * selectedCode. After a successful save the entered values are written back to prefs, so initData
 * shows them next time.
 */
package com.obbero.creditchecking.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 个人信息完善
 */

public class PersonPerfectFragment extends BaseFragment {

    private static final String TAG = "PerfectActivity";
    @Bind(R.id.register_name)
    EditText userNameEditText;
    @Bind(R.id.register_code)
    EditText registerode;
    @Bind(R.id.register_id)
    EditText userIdEditText;
    @Bind(R.id.register_address)
    TextView userAddressEditText;
    @Bind(R.id.user_head_image)
    ImageView userHeadImage;
    /**
     * Storage key returned by a successful picture upload; empty means no upload has succeeded
     * since the last pick.
     */
    private String avatorUrl = "";
    public static final int NO_REQUEST_CODE = -1;

    /**
     * Opens the hosting activity with the isPerson extra set to true, rather than this fragment
     * directly.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PerfectMainActivity.class);
        starter.putExtra("isPerson", true);
        context.startActivity(starter);
    }

    public static final int REQUEST_SELECT_IMAGE = 100;
    public static final int REQUEST_SELECT_IMAGES = 101;
    /**
     * Local path of the last picked picture; it is set before its upload starts and nulled when
     * that upload fails.
     */
    private String imagePath;
    PrefsHelper addressPrefs = PrefsHelper.getInstance("Address");
    /**
     * Code of the city picked in the city screen, sent as the position parameter.
     */
    private String selectedCode;

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes back, including on return from the city screen, so a
        // newly stored city shows up. With a city stored the field is disabled, so the click
        // handler no longer opens the picker; with none stored it is enabled, overriding the lock
        // initData may have set.
        String selectedCity = addressPrefs.getString("selectAddress","");
        if(TextUtils.isEmpty(selectedCity)){
            userAddressEditText.setEnabled(true);
        }else{
            userAddressEditText.setText(selectedCity);
            userAddressEditText.setEnabled(false);
            String code=  addressPrefs.getString("selectCode","");
            // An empty code leaves selectedCode as it was and only logs the problem.
            if(TextUtils.isEmpty(code)){
                LogUtils.e("选择城市","返回码为空");
            }else{
                selectedCode = code;
            }
        }
    }

    /**
     * One handler serves all four views; each branch tests the view id on its own.
     */
    @OnClick({R.id.register_address, R.id.user_head_image, R.id.register_btn, R.id.input_after})
    void mBtnClickListener(View view) {
        if (view.getId() == R.id.register_address && userAddressEditText.isEnabled()) {
            CityActivity.start(getActivity(), null);
        }
        if (view.getId() == R.id.user_head_image) {
            // The shared picker is set to return one cropped image, which comes back in
            // onActivityResult under REQUEST_SELECT_IMAGE.
            ImagePicker.getInstance().setSelectLimit(1);
            ImagePicker.getInstance().setCrop(true);
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_SELECT_IMAGE);
        }
        if (view.getId() == R.id.register_btn) {
            // Only the ID number is checked here; name, invite code and city go to the server as
            // entered.
            if (TextUtils.isEmpty(userIdEditText.getText().toString().trim())) {
                ToastUtils.show(getResources().getString(R.string.User_register_id_cannot_be_empty));
                userIdEditText.requestFocus();
                return;
            }

            // The number is rejected only when both checks fail, so passing either PhoneUtils test
            // is enough.
            if (!PhoneUtils.isIdCard(userIdEditText.getText().toString().trim()) && !PhoneUtils.isIdCardNumber(userIdEditText.getText().toString().trim())) {
                ToastUtils.show(getResources().getString(R.string.User_register_id_cannot_really));
                userIdEditText.requestFocus();
                return;
            }
            submitUserInfo();
        }

        if (view.getId() == R.id.input_after) {
            // Closes the activity without saving anything.
            getActivity().finish();
        }

    }

    /**
     * 上传头像
     */
    private void uploadHeadImage() {
        // The upload result arrives asynchronously. avatorUrl is emptied now and set only after the
        // callback reports success, so submitUserInfo refuses a submit made before that. A failure
        // is shown and drops the picked path, so the profile can still be saved without the picture.
        avatorUrl = "";
        File file = new File(imagePath);
        RequestApi.uploadFile(file, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The stored key is what submitUserInfo later sends as avator.
                if (info.isOK()) {
                    LogUtils.e("qiniu", "Upload Success");
                    avatorUrl = key;
                } else {
                    LogUtils.e("qiniu", "Upload Fail");
                    ToastUtils.show("上传失败");
                    imagePath = null;
                }
                LogUtils.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        });
    }

    /**
     * 提交用户信息
     */
    private void submitUserInfo() {
        // Builds the save request from the form. On success, it caches the entered values and
        // closes the activity. A picked picture whose upload has not answered yet has no key to send.
        if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(avatorUrl)) {
            ToastUtils.show("头像上传中，请稍候");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // With no picture picked, or after a failed upload nulled imagePath, the avator parameter
        // is left out rather than sent empty.
        if (!TextUtils.isEmpty(avatorUrl)) {
            map.put("avator", avatorUrl);   //头像
        }
        map.put("username", userNameEditText.getText().toString().trim());
        map.put("idcard", userIdEditText.getText().toString().trim());
        // The city code is sent, not the city name shown in the field.
        map.put("position",selectedCode);
        map.put("code", registerode.getText().toString().trim());
        // NO_CACHE makes each submit go to the network.
        OkGo.post("https://api.example/User/save")
                .params(map).cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback<LzyResponse<UserEntity>>(getActivity()) {
                    @Override
                    public void onSuccess(LzyResponse<UserEntity> userEntityLzyResponse, Call call, Response response) {
                        // The server's info text is shown as given, and the stored values are read
                        // again from the fields at response time, not from the map that was sent.
                        ToastUtils.show(userEntityLzyResponse.info);
                       prefs.put("username",userNameEditText.getText().toString().trim());
                        prefs.put("idcard",userIdEditText.getText().toString().trim());
                        prefs.put("location_name",userAddressEditText.getText().toString().trim());
                        prefs.put("is_complete","1");
                        // Storing the invite code makes initData lock that field on the next
                        // visit.
                        prefs.put("reg_invitecode",registerode.getText().toString().trim());
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a single-pick result with a returned list is handled; the picked image's upload
        // starts at once, so avatorUrl can still be empty when register is pressed, which
        // submitUserInfo guards against.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == REQUEST_SELECT_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images.size() != 0) {
                    // The image is shown before the upload finishes and stays shown even if the
                    // upload fails.
                    ImageLoaderUtils.setTransFormImage(getActivity(), images.get(0).path, userHeadImage);
                    imagePath = images.get(0).path;
                    uploadHeadImage();
                } else {
                    LogUtils.e(TAG, "error :图片选择集合为空！");
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_SELECT_IMAGES) {
            //预览图片按了返回按钮
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind the views before initData, which reads them.
        View rootView = inflater.inflate(R.layout.act_perfect_person, null);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    protected void initData() {
        // Prefills the form from the inherited prefs, using the same keys a successful save
        // writes.
        userNameEditText.setText(prefs.getString("username", ""));
        registerode.setText(prefs.getString("reg_invitecode", ""));
        String idcard = prefs.getString("idcard", "");
        userIdEditText.setText(idcard);
        userAddressEditText.setText(prefs.getString("location_name", ""));
        // When a stored avator key exists it is drawn as a circle; this file reads that key but
        // never writes it.
        if (!TextUtils.isEmpty(prefs.getString("avator"))) {
            ImageLoaderUtils.setCircleImage(getActivity(), prefs.getString("avator"), userHeadImage);
        }

        // For example, a stored invite code makes the field read-only after a save, while an empty
        // one leaves it editable.
        if (!TextUtils.isEmpty(registerode.getText().toString())) {
            registerode.setEnabled(false);
        } else {
            registerode.setEnabled(true);
        }

        // A stored location_name locks the address field here, but onResume runs afterwards and
        // decides the final state from the Address prefs.
        if(TextUtils.isEmpty(prefs.getString("location_name"))){
            userAddressEditText.setEnabled(true);
        }else{
            userAddressEditText.setEnabled(false);
        }
    }

}
