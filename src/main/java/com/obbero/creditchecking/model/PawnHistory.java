/*
 * Serializable record of one past loan; every field is a string as the server sends it, and field
 * names match the JSON keys.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

/**
 * 历史借贷的一笔（按抵押类型分页查询）
 */
public class PawnHistory implements Serializable {

    private String id;
    /**
     * 债权人
     */
    private String creditor_name;
    /**
     * Creditor's phone and avatar address, shown with the creditor's name.
     */
    private String creditor_phone;
    private String creditor_img;
    /**
     * 金额
     */
    private String loan;
    /**
     * Loan and repayment dates as strings; nothing here parses them.
     */
    private String loan_date;
    private String repay_date;
    /**
     * 抵押类型：1 房抵，2 车抵，3 信用，4 其他
     */
    private String pawn;
    /**
     * Loan status as sent by the server; its values are not interpreted here.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreditor_name() {
        return creditor_name;
    }

    public void setCreditor_name(String creditor_name) {
        this.creditor_name = creditor_name;
    }

    public String getCreditor_phone() {
        return creditor_phone;
    }

    public void setCreditor_phone(String creditor_phone) {
        this.creditor_phone = creditor_phone;
    }

    public String getCreditor_img() {
        return creditor_img;
    }

    public void setCreditor_img(String creditor_img) {
        this.creditor_img = creditor_img;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public String getLoan_date() {
        return loan_date;
    }

    public void setLoan_date(String loan_date) {
        this.loan_date = loan_date;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public String getPawn() {
        return pawn;
    }

    public void setPawn(String pawn) {
        this.pawn = pawn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
