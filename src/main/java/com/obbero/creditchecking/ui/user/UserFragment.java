/*
 * Shows the signed-in user's profile screen, where the user can switch between a personal role
 * ("1") and a company role ("2"), change the avatar, share an invite code, open related screens
 * and log out. The role tabs are set from the "roleid" value in userPrefs in initView, set again
 * after each profile fetch in showUserInfo, and rewritten when a switch is confirmed in
 * showConfirmDialog. onResume calls loadUserInfo, which fetches the profile, stores it in
 * UserInfoStore and fills the views. Picking an avatar runs through ImageGridActivity, then
 * onActivityResult, then uploadAvatar, which uploads the file and saves the returned key to the
 * profile. Logging out clears the remember-password flag, signs out of the EMClient chat session
 * (which returns to LoginActivity) and posts a logout request to the server.
 */
package com.obbero.creditchecking.ui.user;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseFragment;
import com.obbero.creditchecking.listener.DataLoadable;
import com.obbero.creditchecking.callback.JsonCallback;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.ui.WebActivity;
import com.obbero.creditchecking.ui.login.ChangePasswordActivity;
import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.ui.login.PerfectMainActivity;
import com.obbero.creditchecking.utils.ImageLoaderUtils;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.ShareUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.widget.ConfirmDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class UserFragment extends BaseFragment implements DataLoadable{
    /**
     * Request code sent when the image picker is launched in mClickListener and matched in
     * onActivityResult; the picked-items branch acts only on this value.
     */
    public static final int REQUEST_CODE_IMAGE = 100;  //相册选图标记

    @Bind(R.id.user_head_image)
    ImageView userHead;
    @Bind(R.id.company_user)
    TextView companyUser;
    @Bind(R.id.text_user_line)
    View textUserLine;
    @Bind(R.id.text_user)
    TextView textUser;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.my_register_code)
    TextView my_register_code;

    @Bind(R.id.text_company)
    TextView textCompany;
    @Bind(R.id.text_company_line)
    View textCompanyLine;

    /**
     * A new dialog is created for each logout in logoutIm and dismissed from either logout
     * callback.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Holds the storage key of the last successful avatar upload; only uploadAvatar sets it.
     */
    private String avatorUrl;
    /**
     * Holds the most recently built confirmation dialog so that the positive-button listener can
     * dismiss it; each showConfirmDialog call replaces it.
     */
    private ConfirmDialog confirmDialog = null;
    /**
     * Only showUserInfo fills this, so a share made before the first successful profile load sends
     * the description with nothing after the invite-code label.
     */
    private String inviteCode = "";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_fragment, container, false);
        // Binding has to come before the role block below, which writes to the annotated view
        // fields.
        ButterKnife.bind(this, rootView);
        //根据当前身份设置选中状态
        if("1".equals(userPrefs.getString("roleid"))){
            textUser.setSelected(true);
            textCompany.setSelected(false);
            userName.setText(userPrefs.getString("username"));
            companyUser.setVisibility(View.GONE);
            textUserLine.setVisibility(View.VISIBLE);
            textCompanyLine.setVisibility(View.INVISIBLE);
        }else if("2".equals(userPrefs.getString("roleid"))){
            textCompany.setSelected(true);
            textUser.setSelected(false);
            userName.setText(userPrefs.getString("companyname"));
            textUserLine.setVisibility(View.INVISIBLE);
            companyUser.setVisibility(View.VISIBLE);
            textCompanyLine.setVisibility(View.VISIBLE);
        }
        // The cached avatar is loaded only when a stored value is present; otherwise the layout's
        // default image stays.
        if (!"".equals(userPrefs.getString("avator"))){
            ImageLoaderUtils.setCircleImage(getActivity(), userPrefs.getString("avator"), userHead);
        }
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        // This runs on every return to the screen, so the role, name, avatar and invite code are
        // refreshed after coming back from any screen opened here.
        super.onResume();
        //更新个人信息
        loadUserInfo();
    }

    /**
     * One handler serves every listed id and dispatches on the view id; each listed id has its own
     * branch.
     */
    @OnClick({R.id.login_perfect, R.id.login_help, R.id.login_vip, R.id.login_publish
            ,R.id.login_request_person
            ,R.id.login_setting, R.id.login_out, R.id.login_about,
            R.id.user_head_image, R.id.company_user,R.id.text_user,R.id.text_company,R.id.my_register_code})
    public void mClickListener(View view) {
        if (view.getId() == R.id.company_user) {
            // The company-user list is blocked only when the company role is active and
            // "is_complete_company" is "0", which is also the default when the key is missing. For
            // example, roleid "1" with the flag at "0" still opens the list.
            if ("0".equals(userPrefs.getString("is_complete_company", "0")) && "2".equals(userPrefs.getString("roleid"))){
                ToastUtils.showResToast(R.string.is_company_);
            }else {
                PersonListActivity.start(getActivity());
            }
        } else if(view.getId() == R.id.text_user){
            //切换身份
            if (!UserInfoStore.getInstance().getRoleId().equals("1"))
                showConfirmDialog(1);
        }else if(view.getId() == R.id.text_company){
            //切换身份
            if (!UserInfoStore.getInstance().getRoleId().equals("2"))
                showConfirmDialog(2);
        } else if (view.getId() == R.id.login_publish) {
            //发布合作请求
            WebActivity.start(getActivity(), "发布合作", "http://web.lendingapp.example/cooperation.html");
        }  else if (view.getId() == R.id.login_request_person) {
            //请求配合人员
            ReceiverPersonActivity.start(getActivity());
        }  else if (view.getId() == R.id.login_perfect) {
            //完善信息
            PerfectMainActivity.start(getActivity(),textUser.isSelected());

        }else if (view.getId() == R.id.login_vip) {
            WebActivity.start(getActivity(), "用户特权", "http://web.lendingapp.example/vip.html");

        } else if (view.getId() == R.id.login_help) {
            WebActivity.start(getActivity(), "帮助中心", "http://web.lendingapp.example/assist.html");

        }  else if (view.getId() == R.id.login_setting) {
            // Passes the cached phone number to the password screen.
            ChangePasswordActivity.start(getActivity(), userPrefs.getString("phone"));

        } else if (view.getId() == R.id.login_out) {
            //退出登录
            showConfirmDialog(3);
        } else if (view.getId() == R.id.login_about) {
            AboutActivity.start(getActivity());
        }else if(view.getId() == R.id.my_register_code){
            //分享自己的邀请码
            UMWeb web = new UMWeb("http://web.lendingapp.example/mty.html");
            // Title, thumbnail and description are all set on the UMWeb before shareWeb is called,
            // so the card is complete when it is handed off.
            web.setTitle("示例金融助手");//标题
            web.setThumb(new UMImage(getActivity(), R.mipmap.ic_launcher));  //缩略图
            web.setDescription("做一个放贷人必须使用的软件！\n我的邀请码："+inviteCode    );//描述
            ShareUtils.shareWeb(getActivity(),web);
        }else if (view.getId() == R.id.user_head_image){
            //点击选择图片
            ImagePicker.getInstance().setSelectLimit(1);// 最多设置选择张数
            // The picker is a shared singleton, so the one-image limit and cropping are set again
            // on every launch rather than carried over from earlier use. The result comes back
            // tagged with REQUEST_CODE_IMAGE.
            ImagePicker.getInstance().setCrop(true);   //裁剪
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_IMAGE);
        }
    }

    /**
     *切换用户和公司  退出对话框
     */
    private void showConfirmDialog(final int type) {
        // Type 1 asks to switch to the personal role, 2 to the company role and 3 to log out. Any
        // other value builds a dialog with no title or message, whose confirm button only closes
        // it.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
        if (type == 1) {
            builder.setTitle("身份切换");
            builder.setMessage("是否确认切换成个人身份");
        } else if (type == 2) {
            builder.setTitle("身份切换");
            builder.setMessage("是否确认切换成企业身份");
        } else if (type == 3) {
            builder.setTitle("退出登录");
            builder.setMessage("是否确认退出");
        }
        // Confirming applies the change, and cancelling does nothing because the negative button
        // has no listener. A role switch updates both the tab views and the cached "roleid", which
        // initView and showUserInfo read later. The click handler checks the current role through
        // UserInfoStore, whereas confirming here writes only to userPrefs.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1)  {
                  textUser.setSelected(true);
                    textCompany.setSelected(false);
                    companyUser.setVisibility(View.GONE);
                    textUserLine.setVisibility(View.VISIBLE);
                    textCompanyLine.setVisibility(View.INVISIBLE);
                    userPrefs.put("roleid", "1");
                    userName.setText(userPrefs.getString("username"));
                }else if(type == 2){
                    textCompany.setSelected(true);
                    textUser.setSelected(false);
                    companyUser.setVisibility(View.VISIBLE);
                    textUserLine.setVisibility(View.INVISIBLE);
                    textCompanyLine.setVisibility(View.VISIBLE);
                    userName.setText(userPrefs.getString("companyname"));
                    userPrefs.put("roleid", "2");
                } else if(type == 3) {
                    //不保存密码
                    loginPrefs.put("isRememberPsd", false);
                    // The chat sign-out starts before the server request. Its callbacks, not the
                    // server response, close this screen and open the login screen, so the server
                    // call runs on its own.
                    logoutIm();
                    logoutServer();
                }
                // Reads the field assigned below, which is set before the dialog is shown and can
                // be clicked.
                confirmDialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setNeutralButton(null, null);
        confirmDialog = builder.create();
        confirmDialog.show();
    }

    /**
     * 相册打开成功回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before requestCode. RESULT_CODE_ITEMS carries picked items under
        // EXTRA_RESULT_ITEMS.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_IMAGE) {
                // The picker returns a list, and only its first item is used, which matches the
                // limit of one set before launch.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images.size() != 0){
                    File file = new File(images.get(0).path);
                    // The preview is shown before the upload finishes; a failed upload leaves the
                    // new image on screen and says so.
                    ImageLoaderUtils.setCircleSD(getActivity(),file,userHead,R.drawable.login_personal);
                    // The upload is asynchronous, so this method returns before the result
                    // arrives.
                    uploadAvatar(file);
                }else {
                    LogUtils.log("'：","error :图片选择集合为空！");
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            }
        }
    }

    //上传图像到服务器
    private void uploadAvatar(File file) {
        // Only a successful upload changes avatorUrl, to the returned key, and saves it to the
        // profile as avator alone; on failure it keeps its previous value.
        RequestApi.uploadFile(file, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //图片上传成功
                if (info.isOK()) {
                    LogUtils.log("qiniu", "Upload Success");
                    avatorUrl = key;
                    // Only the avatar argument is filled in; the other four are null, and the
                    // request is tagged "saveAvator". On success, the toast shows the server's
                    // info message.
                    RequestApi.saveUser(avatorUrl, null, null, null, null, new ResponseCallback<LzyResponse<Void>>(getActivity()) {
                        @Override
                        public void onSuccess(LzyResponse<Void> t, Call call, Response rawResponse) {
                            ToastUtils.showMessage(t.info);
                        }
                    }, "saveAvator");
                } else {
                    LogUtils.log("qiniu", "Upload Fail");
                    ToastUtils.show("上传失败");
                }
                // Runs after both success and failure, and logs the key, the response info and the
                // raw response.
                LogUtils.log("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }
        });
    }


    /**
     * Shows a spinner that touches outside it cannot cancel, then signs out of the chat client.
     * The success and error callbacks both launch LoginActivity, finish the host activity and then
     * dismiss the spinner, so a failed chat sign-out still ends the session on the device.
     */
    private void logoutIm() {
        progressDialog = new ProgressDialog(getActivity());
        // The no-title window feature has to be requested before show(), which is why it comes
        // first in the setup.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在退出...");
        progressDialog.show();
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtils.debug("demouser", "logout success");
                // 调用退出成功，结束app
                LoginActivity.launch(getActivity());
                getActivity().finish();

                progressDialog.dismiss();
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.debug("环信退出失败：", "logout error " + code + " - " + error);
                // 环信退出失败，仍然结束app
                LoginActivity.launch(getActivity());
                getActivity().finish();

                progressDialog.dismiss();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

        });
    }

    /**
     * Posts to the server's logout endpoint with NO_CACHE, so no cached response is used. The
     * success toast shows the server's info text, and the result has no effect on navigation.
     */
    private void logoutServer() {
        PostRequest request = OkGo.post("https://zhengxin.lendingapp.example/Public/logout")
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new ResponseCallback<LzyResponse<Void>>(getActivity()) {
            @Override
            public void onSuccess(LzyResponse<Void> response, Call call, Response rawResponse) {
                ToastUtils.showMessage(response.info);
            }
        });
    }

    @Override
    public void loadUserInfo() {
        // Fetches the profile under the tag "getUserInfo". A response with null data is ignored;
        // otherwise the data is stored in UserInfoStore before the views are refreshed. On an
        // error, the base callback's handling runs first, then a toast shows the exception
        // message.
        RequestApi.getUserInfo(new JsonCallback<LzyResponse<UserEntity>>() {
            @Override
            public void onSuccess(LzyResponse<UserEntity> response, Call call, Response rawResponse) {
                LogUtils.log("请求成功");
                if (response.data != null) {
                    //存储返回的个人信息
                    UserInfoStore.getInstance().updateUserInfo(response.data);
                    showUserInfo(response.data);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast("请求失败"+e.getMessage());
                LogUtils.log("请求失败"+e.getMessage());
            }
        }, "getUserInfo");
    }



    /**
     * 显示用户信息
     */
    private void showUserInfo(UserEntity userInfo) {
        // The server username is set first, then replaced by the cached username or company name
        // when roleid is "1" or "2". For example, with roleid "2" the screen shows the cached
        // "companyname", and only an unrecognised roleid leaves the server username showing.
        userName.setText(userInfo.getUsername());
        // An empty avatar keeps whatever image is already shown, such as one previewed from a
        // fresh pick.
        if (!TextUtils.isEmpty(userInfo.getAvator())) {
            ImageLoaderUtils.setCircleImage(getActivity(), userInfo.getAvator(), userHead);
        }

        if("1".equals(userPrefs.getString("roleid"))){
            textUser.setSelected(true);
            textCompany.setSelected(false);
            companyUser.setVisibility(View.GONE);
            textUserLine.setVisibility(View.VISIBLE);
            textCompanyLine.setVisibility(View.INVISIBLE);
            userName.setText(userPrefs.getString("username"));
        }else if("2".equals(userPrefs.getString("roleid"))){
            textUser.setSelected(false);
            textCompany.setSelected(true);
            companyUser.setVisibility(View.VISIBLE);
            textCompanyLine.setVisibility(View.VISIBLE);
            textUserLine.setVisibility(View.INVISIBLE);

            userName.setText(userPrefs.getString("companyname"));
        }
        // The code is kept in inviteCode for the share card and shown after a tab character on the
        // label.
        inviteCode = userInfo.getMy_invitecode();
        my_register_code.setText("邀请码\t"+userInfo.getMy_invitecode());
    }

    /**
     * 分享回调处理器
     */
    private static Handler shareResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtils.showToast("分享成功");
            } else if (msg.what == 2) {
                ToastUtils.showToast("分享失败");
            } else if (msg.what == 3) {
                ToastUtils.showToast("分享取消");
            }
        }
    };

}
