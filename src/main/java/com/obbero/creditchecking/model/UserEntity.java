/*
 * User profile held as twenty-one String fields and one boolean, with getters and setters for all
 * of them except hx_username, which is public and used directly. No accessor adds logic, so values
 * pass through as received. Fields such as status, has_pay and is_complete are kept as text rather
 * than as booleans or numbers, and any unset String is null.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

public class UserEntity implements Serializable {

    private String id;
    private String phone;
    private String authcode;
    private String username;
    private String companyname;
    private String location;
    private String my_invitecode;
    private String reg_invitecode;
    private String companyfile;
    private String avator;
    private String status;
    private String idcard;
    /**
     * is_complete and is_complete_company are separate Strings with separate setters, so updating
     * one never changes the other.
     */
    private String is_complete;
    private String is_complete_company;
    private String location_name;
    private String has_pay;
    private String roleid;
    private String has_update;
    /**
     * is_check is a primitive boolean, so it defaults to false rather than null. Its getter is
     * named is_check() instead of following the isX or getX pattern, which matters to any code
     * that finds properties by method name.
     */
    private boolean is_check;
    private String invit_username;
    /**
     * hx_username is public and has no getter or setter, so callers read and assign the field
     * directly.
     */
    public String hx_username;
    /**
     * user_money is a String, so any arithmetic on it requires parsing and a null check first.
     */
    private String user_money;

    public boolean is_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getReg_invitecode() {
        return reg_invitecode;
    }

    public void setReg_invitecode(String reg_invitecode) {
        this.reg_invitecode = reg_invitecode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHas_pay() {
        return has_pay;
    }

    public void setHas_pay(String has_pay) {
        this.has_pay = has_pay;
    }

    public String getIs_complete_company() {
        return is_complete_company;
    }

    public void setIs_complete_company(String is_complete_company) {
        this.is_complete_company = is_complete_company;
    }

    public String getHas_update() {
        return has_update;
    }

    public void setHas_update(String has_update) {
        this.has_update = has_update;
    }

    /**
     * getIsPay and setIsPay read and write has_pay, the same field as getHas_pay and setHas_pay,
     * so a value set through either pair is seen through the other.
     */
    public String getIsPay() {
        return has_pay;
    }

    public void setIsPay(String has_pay) {
        this.has_pay = has_pay;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getInvit_username() {
        return invit_username;
    }

    public void setInvit_username(String invit_username) {
        this.invit_username = invit_username;
    }

    public String getMy_invitecode() {
        return my_invitecode;
    }

    public void setMy_invitecode(String my_invitecode) {
        this.my_invitecode = my_invitecode;
    }

    public String getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(String is_complete) {
        this.is_complete = is_complete;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getCompanyfile() {
        return companyfile;
    }

    public void setCompanyfile(String companyfile) {
        this.companyfile = companyfile;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }
}
