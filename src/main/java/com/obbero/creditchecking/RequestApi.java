/*
 * Wraps each backend call in a static method that builds an OkGo GET or POST request for one
 * endpoint in UrlConstants, adds the caller's arguments as parameters and starts it asynchronously
 * with execute. Results reach the caller only through the supplied callback, typed as an
 * LzyResponse around the expected model, and nothing is returned. Most calls also carry a
 * caller-chosen tag, which cancelByTag later uses to abort them; calls built without a tag cannot
 * be cancelled that way. Password arguments pass through CryptoUtils.encrypt before they are sent.
 * uploadFile sends a local file to Qiniu storage through QiniuManager's upload manager rather than
 * OkGo, and the class keeps no state of its own.
 */
package com.obbero.creditchecking;

import com.obbero.creditchecking.callback.JsonCallback;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.Dir;
import com.obbero.creditchecking.model.HomeImgNav;
import com.obbero.creditchecking.model.HomeNav;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.MsgEntity;
import com.obbero.creditchecking.model.PawnListBean;
import com.obbero.creditchecking.model.ReportEntity;
import com.obbero.creditchecking.model.SearchHistoryBean;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.model.VersionEntity;
import com.obbero.creditchecking.utils.DateUtils;
import com.obbero.creditchecking.utils.CryptoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.List;

/**
 * 统一请求接口
 */

public class RequestApi {

    /**
     * 取消请求
     *
     * @param tag
     */
    public static void cancelByTag(String tag) {
        // Cancels each pending OkGo request whose tag equals the given one, so it reaches only the
        // methods below that call tag() with that same value.
        OkGo.getInstance().cancelTag(tag);
    }


    /**
     * 获取最新版本信息
     *
     * @param version
     * @param callback
     * @param tag
     */
    public static void getVersion(String version, ResponseCallback<LzyResponse<VersionEntity>> callback, String tag) {
        // GET with the client type fixed to android plus the caller's current version; NO_CACHE
        // makes every version check go to the network.
        OkGo.<LzyResponse<VersionEntity>>get(UrlConstants.versionUrl)
                .tag(tag)
                .params("typeversionclient", "android")
                .params("version", version)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * 下载文件到指定地方
     *
     * @param url
     * @param callback
     * @param tag
     */
    public static void downloadFile(String url, FileCallback callback, String tag) {
        // Plain GET of any address the caller gives; where the body is written and how progress is
        // reported is decided by the FileCallback the caller built, and no cache mode is set here.
        OkGo.get(url)
                .tag(tag)
                .execute(callback);
    }


    /**
     * 获取邀请用户数据
     *
     * @param page
     * @param callback
     * @param tag
     */
    public static void getUserInvite(String page, ResponseCallback<LzyResponse<List<UserEntity>>> callback, String tag) {
        // The page value is sent verbatim as the page parameter, and no cache mode is set here.
        OkGo.<LzyResponse<List<UserEntity>>>get(UrlConstants.userInviteUrl)
                .params("page", page)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 获取消息列表
     *
     * @param type
     * @param page
     * @param callback
     * @param tag
     */
    public static void getMsgList(String type, String page, ResponseCallback<LzyResponse<List<MsgEntity>>> callback, String tag) {
        // Both type and page go out as parameters; NO_CACHE keeps every fetch of the message list
        // on the network.
        OkGo.<LzyResponse<List<MsgEntity>>>get(UrlConstants.msgListUrl)
                .tag(tag)
                .params("type", type)
                .params("page", page)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * 获取员工数据
     *
     * @param page
     * @param callback
     * @param tag
     */
    public static void getEmployeeList(String page, ResponseCallback<LzyResponse<List<UserEntity>>> callback, String tag) {
        // Same shape as getUserInvite, against the employee list endpoint, with the page sent
        // verbatim and no cache mode set.
        OkGo.<LzyResponse<List<UserEntity>>>get(UrlConstants.empListUrl)
                .params("page", page)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 登录
     * form表单形式
     *
     * @param phone
     * @param password
     * @param jpush
     * @param tag
     */
    public static void login(String phone, String password, String jpush, ResponseCallback<LzyResponse<UserEntity>> callback, String tag) {
        // As a POST with params, the fields travel as a form body; only the password is run
        // through CryptoUtils.encrypt, while phone and the push id are sent unchanged.
        OkGo.<LzyResponse<UserEntity>>post(UrlConstants.loginUrl)
                .params("phone", phone)
                .params("password", CryptoUtils.encrypt(password))
                .params("jpush", jpush)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 找回密码
     *
     * @param phone
     * @param password
     * @param code
     * @param callback
     * @param tag
     */
    public static void resetPassword(String phone, String password, String code, ResponseCallback<LzyResponse<Void>> callback, String tag) {
        // The new password is encrypted with the same CryptoUtils.encrypt as in login, while the
        // code field carries the SMS code exactly as given.
        OkGo.<LzyResponse<Void>>post(UrlConstants.resetPassUrl).
                params("phone", phone)
                .params("password", CryptoUtils.encrypt(password))
                .params("code", code)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * 修改密码
     *
     * @param phone
     * @param old_password
     * @param new_password
     * @param callback
     * @param tag
     */
    public static void updatePassword(String phone, String old_password, String new_password, ResponseCallback<LzyResponse<Void>> callback, String tag) {
        // Old and new passwords are each encrypted separately with CryptoUtils.encrypt before
        // sending; phone goes unchanged.
        OkGo.<LzyResponse<Void>>post(UrlConstants.updatePassUrl)
                .params("phone", phone)
                .params("old_password", CryptoUtils.encrypt(old_password))
                .params("new_password", CryptoUtils.encrypt(new_password))
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * 注册验证码，修改密码验证码
     *
     * @param phone
     * @param type
     */
    public static void sendSms(String phone, String type, ResponseCallback<LzyResponse<Void>> callback, String tag) {
        // The type value selects which kind of code is requested and is passed through without any
        // check here.
        OkGo.<LzyResponse<Void>>post(UrlConstants.sendSmsUrl)
                .tag(tag)
                .params("phone", phone)
                .params("type", type)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * 上传图片到七牛云存储
     *
     * @param file
     * @param completionHandler
     */
    public static void uploadFile(File file, UpCompletionHandler completionHandler) {
        // Builds the storage key from a slash, the current date in yyyy/MM/dd form, another slash
        // and DateUtils.getTimestamp(), giving keys shaped like /yyyy/MM/dd/<timestamp>; two
        // uploads that get the same timestamp get the same key.
        String fileKey = "/" + DateUtils.format("yyyy/MM/dd") + "/" + DateUtils.getTimestamp();
        // Hands the file, key and upload token to the Qiniu upload manager with null options; the
        // outcome arrives only through completionHandler.
        QiniuManager.getUploadManager().put(file, fileKey, "YOUR_QINIU_UPLOAD_TOKEN", completionHandler, null);
    }

    /**
     * 保存用户信息
     * @param avator
     * @param username
     * @param idcard
     * @param position
     * @param code
     * @param callback
     * @param tag
     */
    public static void saveUser(String avator, String username, String idcard, String position, String code, ResponseCallback<LzyResponse<Void>> callback, String tag) {
        // Each of the five profile fields is posted under its own name, avator included, with no
        // checking here.
        OkGo.<LzyResponse<Void>>post(UrlConstants.saveUserUrl)
                .tag(tag)
                .params("avator", avator)
                .params("username", username)
                .params("idcard", idcard)
                .params("position", position)
                .params("code", code)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }


    /**
     * 获取用户信息
     * @param callback
     * @param tag
     */
    public static void getUserInfo(JsonCallback<LzyResponse<UserEntity>> callback, String tag) {
        // GET without parameters that takes a JsonCallback rather than a ResponseCallback; a cache
        // key names an entry while NO_CACHE keeps the call on the network.
        OkGo.<LzyResponse<UserEntity>>get(UrlConstants.userInfoUrl)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(tag)
                .cacheKey("TabFragment_UserFragment")
                .execute(callback);
    }

    /**
     * 添加新用户反馈
     * @param content
     * @param tag
     */
    public static void addSuggest(String content, String tag, ResponseCallback<LzyResponse<Void>> callback, String tag2) {
        // Only content is posted, and the request is tagged with tag2, so cancelByTag must be
        // given tag2 to cancel it.
        OkGo.<LzyResponse<Void>>post(UrlConstants.addSuggestUrl)
                .params("content", content)
                .tag(tag2)
                .execute(callback);
    }


    /**
     * 获取主页信息
     *
     * @param callback
     * @param tag
     */
    public static void getSysData(String areaid, JsonCallback<LzyResponse<HomeNav>> callback, String tag) {
        // POST with the area id as its only parameter; the cache key is paired with NO_CACHE in
        // the same way as in getUserInfo.
        OkGo.<LzyResponse<HomeNav>>post(UrlConstants.sysDataUrl)
                .params("areaid", areaid)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(tag)
                .cacheKey("TabFragment_HomeFragment")
                .execute(callback);
    }

    /**
     * 获取征信社信息
     *
     * @param callback
     * @param tag
     */
    public static void getCooperations(String areaid, JsonCallback<LzyResponse<HomeImgNav>> callback, String tag) {
        // Same form as getSysData, with the same area id parameter, against the cooperations
        // endpoint and under its own cache key.
        OkGo.<LzyResponse<HomeImgNav>>post(UrlConstants.cooperationsUrl)
                .params("areaid", areaid)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(tag)
                .cacheKey("TabIMTabFragment_")
                .execute(callback);
    }

    /**
     * 获取订单列表
     *
     * @param is_company
     * @param review_status
     * @param status
     * @param page
     * @param keyword
     */
    public static void getLoanList(String is_company, String review_status, String status, String page, String keyword,
                                   ResponseCallback<LzyResponse<List<Dir>>> callback) {
        // All five filters are always sent as form fields; no tag is set, so cancelByTag cannot
        // stop this request.
        OkGo.<LzyResponse<List<Dir>>>post(UrlConstants.loanListUrl)
                .params("is_company", is_company)
                .params("review_status", review_status)
                .params("status", status)
                .params("page", page)
                .params("keyword", keyword)
                .execute(callback);
    }

    /**
     * 查看征信
     *
     * @param loan_code
     * @param callback
     */
    public static void getReportByLoanCode(String loan_code, ResponseCallback<LzyResponse<ReportEntity>> callback) {
        // Shares its endpoint with getReportByDebtorLogId; this variant identifies the report by
        // loan_code, the other by debtor_log_id.
        OkGo.<LzyResponse<ReportEntity>>post(UrlConstants.loanSearchUserDataUrl)
                .params("loan_code", loan_code)
                .execute(callback);
    }

    /**
     * 查看征信
     * @param debtor_log_id
     * @param callback
     */
    public static void getReportByDebtorLogId(String debtor_log_id, ResponseCallback<LzyResponse<ReportEntity>> callback) {
        // Sends only debtor_log_id and no loan_code, to the same endpoint as the method above.
        OkGo.<LzyResponse<ReportEntity>>post(UrlConstants.loanSearchUserDataUrl)
                .params("debtor_log_id", debtor_log_id)
                .execute(callback);
    }

    /**
     * 删除订单列表
     * @param order_ids
     * @param callback
     */
    public static void deleteLoans(String order_ids, ResponseCallback<LzyResponse<Void>> callback) {
        // The order_ids string is posted under the field name loan_ids and sent verbatim, so the
        // caller decides how several ids are joined.
        OkGo.<LzyResponse<Void>>post(UrlConstants.delLoanUrl)
                .params("loan_ids", order_ids)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * 查询征信用户典当信息
     * @param debtor_log_id
     * @param pawn
     * @param page
     * @param callback
     */
    public static void getUserLoan(String debtor_log_id, int pawn, int page, ResponseCallback<LzyResponse<PawnListBean>> callback) {
        // Each value becomes a string by concatenation with an empty string: pawn 2 and page 1
        // become "2" and "1", and a null debtor_log_id becomes the text null. The page goes out
        // under the short name p, not page as in the GET list calls.
        OkGo.<LzyResponse<PawnListBean>>post(UrlConstants.userLoanUrl)
                .params("debtor_log_id", "" + debtor_log_id)
                .params("pawn", "" + pawn)
                .params("p", "" + page)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * 查询查询记录
     * @param debtor_log_id
     * @param page
     * @param callback
     */
    public static void getSearchHistory(String debtor_log_id, int page, ResponseCallback<LzyResponse<SearchHistoryBean>> callback) {
        // Converts its arguments the same way as getUserLoan and also names the page field p;
        // NO_CACHE sends every page request to the network.
        OkGo.<LzyResponse<SearchHistoryBean>>post(UrlConstants.searchHistoryUrl)
                .params("debtor_log_id", "" + debtor_log_id)
                .params("p", "" + page)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }
}
