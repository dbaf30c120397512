/*
 * Serializable message row parsed from JSON and passed whole to the detail and audit-failure
 * pages. The uu* fields describe the other party, not the receiving user.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

/**
 * 消息（消息列表的一行，经 Bundle "contentList" 传给详情页）
 */
public class MsgEntity implements Serializable {

    /**
     * Message text shown in the list row.
     */
    private String content;
    /**
     * Time text, displayed as received.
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

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUuphone() {
        return uuphone;
    }

    public String getUuname() {
        return uuname;
    }

    public String getUuimg() {
        return uuimg;
    }

    public String getDebtor_name() {
        return debtor_name;
    }

    public String getLoan() {
        return loan;
    }
}
