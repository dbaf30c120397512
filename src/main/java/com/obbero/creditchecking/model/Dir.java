/*
 * Serializable bean for one loan record: identifiers for the record, its owner and the debtor,
 * loan amount, dates, city, review and permission flags, attached contract files and a selection
 * flag. Fields are plain storage with matching accessors and no logic, so every value is whatever
 * the setter or a deserializer last put there.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;
import java.util.List;

public class Dir implements Serializable{


    private String id;
    private String user_id;
    private String debtor_id;
    private String loan_date;
    /**
     * The only int field here: an absent value reads as 0 rather than null, unlike the string
     * fields around it.
     */
    private int pawn;
    private String loan;
    private String status;
    private String review_status;
    private String debtor_name;

    private String loan_city;
    private String loan_city_id;
    /**
     * Permission flags kept as strings, not booleans; the class does not interpret their values.
     */
    private String can_allot;
    private String can_delete;
    private String repay_date;

    /**
     * Selection state that defaults to false; its accessors are named isChexk and setChexk, so
     * bean-style tools see a property called chexk, not isChexk.
     */
    private boolean isChexk;

    /**
     * List of contract file entries; may be null, and the getter hands back the same list object
     * the setter received.
     */
    private List<String> rt_contract_filses;

    private String xuxi_date;

    /**
     * Accessors for debtor_idcard sit above its field declaration; Java allows this because field
     * order inside a class does not affect method access.
     */
    public String getDebtor_idcard() {
        return debtor_idcard;
    }

    public void setDebtor_idcard(String debtor_idcard) {
        this.debtor_idcard = debtor_idcard;
    }

    private String debtor_idcard;

    private String loan_times; //续贷次数

    /**
     * Single contract file reference, separate from the rt_contract_filses list; nothing here
     * keeps the two in step.
     */
    private String contract_file;

    public String getLoan_city() {
        return loan_city;
    }

    public void setLoan_city(String loan_city) {
        this.loan_city = loan_city;
    }

    public String getLoan_city_id() {
        return loan_city_id;
    }

    public void setLoan_city_id(String loan_city_id) {
        this.loan_city_id = loan_city_id;
    }

    public String getCan_allot() {
        return can_allot;
    }

    public void setCan_allot(String can_allot) {
        this.can_allot = can_allot;
    }

    public String getCan_delete() {
        return can_delete;
    }

    public void setCan_delete(String can_delete) {
        this.can_delete = can_delete;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public boolean isChexk() {
        return isChexk;
    }

    public void setChexk(boolean chexk) {
        isChexk = chexk;
    }

    public List<String> getRt_contract_filses() {
        return rt_contract_filses;
    }

    public void setRt_contract_filses(List<String> rt_contract_filses) {
        this.rt_contract_filses = rt_contract_filses;
    }

    public String getXuxi_date() {
        return xuxi_date;
    }

    public void setXuxi_date(String xuxi_date) {
        this.xuxi_date = xuxi_date;
    }

    public String getLoan_times() {
        return loan_times;
    }

    public void setLoan_times(String loan_times) {
        this.loan_times = loan_times;
    }

    public String getContract_file() {
        return contract_file;
    }

    public void setContract_file(String contract_file) {
        this.contract_file = contract_file;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    public String getLoan_date() {
        return loan_date;
    }

    public void setLoan_date(String loan_date) {
        this.loan_date = loan_date;
    }

    public int getPawn() {
        return pawn;
    }

    public void setPawn(int pawn) {
        this.pawn = pawn;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReview_status() {
        return review_status;
    }

    public void setReview_status(String review_status) {
        this.review_status = review_status;
    }

    public String getDebtor_name() {
        return debtor_name;
    }

    public void setDebtor_name(String debtor_name) {
        this.debtor_name = debtor_name;
    }
}
