/*
 * Serializable message row whose field names match the JSON keys Gson maps by name.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

/**
 * 消息（消息列表的一行，经 Bundle "contentList" 传给详情页）
 */
public class MsgEntity implements Serializable {

    /**
     * Server id of this message.
     */
    private String id;
    /**
     * 消息类型，与消息列表请求的 type 相同
     */
    private String type;
    /**
     * Message text as shown in the list and detail page.
     */
    private String content;
    /**
     * Creation time, kept as the string the server sends.
     */
    private String create_time;
    /**
     * 收到这条消息的用户 id
     */
    private String user_id;
    /**
     * 对方（读取人或债权人）的用户 id
     */
    private String uuid;
    /**
     * 对方手机号，也是对方的 IM 账号
     */
    private String uuphone;
    /**
     * 对方名称
     */
    private String uuname;
    /**
     * 对方头像地址
     */
    private String uuimg;
    /**
     * 审核未通过的监管：债务人姓名
     */
    private String debtor_name;
    /**
     * 审核未通过的监管：金额
     */
    private String loan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuphone() {
        return uuphone;
    }

    public void setUuphone(String uuphone) {
        this.uuphone = uuphone;
    }

    public String getUuname() {
        return uuname;
    }

    public void setUuname(String uuname) {
        this.uuname = uuname;
    }

    public String getUuimg() {
        return uuimg;
    }

    public void setUuimg(String uuimg) {
        this.uuimg = uuimg;
    }

    public String getDebtor_name() {
        return debtor_name;
    }

    public void setDebtor_name(String debtor_name) {
        this.debtor_name = debtor_name;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }
}
