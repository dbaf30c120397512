/*
 * Report data built from ten String fields and a list of ReadEntity search records, each exposed
 * through an underscore-named getter and setter with no logic. The class does no validation or
 * conversion, so counts and amounts arrive as raw strings, and every field is null until set.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;
import java.util.List;

public class ReportEntity implements Serializable {

    private String debtor_log_id;
    private String apply_id;
    private String username;
    /**
     * search_count is set independently of search_history, so nothing keeps it equal to the list's
     * size. For example, a count of "5" can sit beside a list of two entries.
     */
    private String search_count;
    private String all_loan_count;
    /**
     * all_loan_money is a String, so summing or formatting it needs parsing first, and the caller
     * must handle a null or non-numeric value.
     */
    private String all_loan_money;
    private String hours;
    private String cars;
    private String honest;
    private String other;
    private List<ReadEntity> search_history;

    public String getDebtor_log_id() {
        return debtor_log_id;
    }

    public void setDebtor_log_id(String debtor_log_id) {
        this.debtor_log_id = debtor_log_id;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSearch_count() {
        return search_count;
    }

    public void setSearch_count(String search_count) {
        this.search_count = search_count;
    }

    public String getAll_loan_count() {
        return all_loan_count;
    }

    public void setAll_loan_count(String all_loan_count) {
        this.all_loan_count = all_loan_count;
    }

    public String getAll_loan_money() {
        return all_loan_money;
    }

    public void setAll_loan_money(String all_loan_money) {
        this.all_loan_money = all_loan_money;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getCars() {
        return cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }

    public String getHonest() {
        return honest;
    }

    public void setHonest(String honest) {
        this.honest = honest;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<ReadEntity> getSearch_history() {
        return search_history;
    }

    public void setSearch_history(List<ReadEntity> search_history) {
        this.search_history = search_history;
    }

}
