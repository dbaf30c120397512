/*
 * One search-history record made of six String fields with plain accessors. ReportEntity and
 * SearchHistoryBean each keep a list of these records.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

/**
 * 信息简查历史
 */
public class ReadEntity implements Serializable {

    /**
     * apply_id also appears on ReportEntity, but nothing in these classes links the two values.
     */
    private String apply_id;
    private String add_time;
    private String apply_status;
    private String loan_name;
    /**
     * search_date, add_time and search_count are all Strings, so sorting by date or comparing
     * counts needs parsing by the caller, and null means unset.
     */
    private String search_date;
    private String search_count;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public String getLoan_name() {
        return loan_name;
    }

    public void setLoan_name(String loan_name) {
        this.loan_name = loan_name;
    }

    public String getSearch_date() {
        return search_date;
    }

    public void setSearch_date(String search_date) {
        this.search_date = search_date;
    }

    public String getSearch_count() {
        return search_count;
    }

    public void setSearch_count(String search_count) {
        this.search_count = search_count;
    }
}
