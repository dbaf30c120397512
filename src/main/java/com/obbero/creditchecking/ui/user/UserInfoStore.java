/*
 * Keeps the signed-in user's profile in a preference store named USER_INFO, reached through one
 * shared instance. saveUserInfo writes the full profile, including auth code, phone and completion
 * flags. updateUserInfo writes the subset a profile refresh returns and stores the role under
 * userRole, not roleid. The getters each read one key back, and a few fall back to a default when
 * it is unset.
 */
package com.obbero.creditchecking.ui.user;

import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.PrefsHelper;
import com.obbero.creditchecking.utils.StringUtils;

public class UserInfoStore {


    /**
     * Created eagerly when the class loads, so every getInstance caller shares this one store.
     */
    public static UserInfoStore instance = new UserInfoStore();
    public PrefsHelper prefs;

    private UserInfoStore() {
        // Every key this class reads or writes lives in this one named store.
        this.prefs = PrefsHelper.getInstance("USER_INFO");
    }

    public static synchronized UserInfoStore getInstance() {
        return instance;
    }

    public void saveUserInfo(UserEntity userInfo) {
        // Writes roleid, phone, authcode, is_complete, user_money and is_complete_company, none of
        // which updateUserInfo touches.
        prefs.put("authcode", userInfo.getAuthcode());
        prefs.put("id", userInfo.getId());
        prefs.put("phone", userInfo.getPhone());
        prefs.put("username", userInfo.getUsername());
        prefs.put("companyname", userInfo.getCompanyname());
        prefs.put("roleid", userInfo.getRoleid());
        prefs.put("avator", userInfo.getAvator());
        prefs.put("companyfile", userInfo.getCompanyfile());
        prefs.put("idcard", userInfo.getIdcard());
        prefs.put("is_complete", userInfo.getIs_complete());
        prefs.put("my_invitecode", userInfo.getMy_invitecode());
        prefs.put("idcard", userInfo.getIdcard());
        prefs.put("location_name", userInfo.getLocation_name());
        prefs.put("location", userInfo.getLocation());
        prefs.put("isPay", userInfo.getIsPay());
        prefs.put("has_update", userInfo.getHas_update());
        prefs.put("user_money", userInfo.getUser_money());
        //存储是否企业完善的信息
        prefs.put("is_complete_company", userInfo.getIs_complete_company());

        LogUtils.log("用户信息存储完成");
    }

    public void updateUserInfo(UserEntity userInfo) {
        // The role goes under userRole here, while saveUserInfo writes roleid. getUserRole and
        // getRoleId read these two keys separately. This method alone writes invit_username and
        // reg_invitecode.
        prefs.put("userRole", userInfo.getRoleid());
        prefs.put("avator", userInfo.getAvator());
        prefs.put("companyfile", userInfo.getCompanyfile());
        prefs.put("companyname", userInfo.getCompanyname());
        prefs.put("id", userInfo.getId());
        prefs.put("idcard", userInfo.getIdcard());
        prefs.put("username", userInfo.getUsername());
        prefs.put("invit_username", userInfo.getInvit_username());
        prefs.put("reg_invitecode", userInfo.getReg_invitecode());
        prefs.put("location_name", userInfo.getLocation_name());
        prefs.put("location", userInfo.getLocation());
        prefs.put("my_invitecode", userInfo.getMy_invitecode());
        prefs.put("isPay", userInfo.getIsPay());
        prefs.put("has_update", userInfo.getHas_update());
        LogUtils.log("用户信息更新完成");
    }

    public String getDisplayName() {
        // An empty or unset username returns the stored phone; otherwise the username is returned.
        return StringUtils.isEmpty(prefs.getString("username", "")) ? prefs.getString("phone") : prefs.getString("username", "");
    }

    /**
     * Falls back to an empty string when no avatar has been stored.
     */
    public String getAvator() {
        return prefs.getString("avator", "");
    }

    public String getPhone() {
        return prefs.getString("phone");
    }

    public String getId() {
        return prefs.getString("id");
    }

    public String getIsPay() {
        return prefs.getString("isPay");
    }

    public String getUserRole() {
        return prefs.getString("userRole");
    }
    //获取用户选择身份

    public String getRoleId(){
        return prefs.getString("roleid");
    }

    /**
     * PLID and PLname are written together by saveArea, and an unset name reads as a default
     * label.
     */
    public String getAreaId(){
        return prefs.getString("PLID");
    }

    public String getAreaName(){
        return prefs.getString("PLname","全国");
    }

    public void saveArea(String id,String name){
        prefs.put("PLID",id);
        prefs.put("PLname",name);
    }

    /**
     * Changes userRole only; roleid, which getRoleId and the profile screen use, stays as it was.
     */
    public void saveUserRole(String userRole){
        prefs.put("userRole", userRole);
    }



}
