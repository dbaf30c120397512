/*
 * Serializable record of a lookup on one debtor: who searched, when, the debtor's identity, counts
 * of searches and loans, plus two nested lists, one of dated search entries and one of loan
 * records. Both nested row types are inner, non-static classes, so each row instance is tied to an
 * enclosing CheckNumberEntity. Several getters append an empty string to the field, which turns a
 * null field into the text "null" instead of returning null.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查询次数
 */

public class CheckNumberEntity implements Serializable{

    private String id;
    private String user_id;
    private String search_date;
    private String debtor_name;
    private String is_read;
    private String searchtimes;
    private String loantimes;
    private String debtor_id;
    private String username;
    /**
     * Nested rows of the search history; left null until a setter or deserializer fills it, and
     * the getter returns the same list reference without copying.
     */
    private List<SearchLog> searchlogs;

    /**
     * Loan records, stored under the field name returnback; like searchlogs it may be null and is
     * returned as-is.
     */
    private List<LoanLog> returnback;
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

    public String getSearch_date() {
        return search_date;
    }

    public void setSearch_date(String search_date) {
        this.search_date = search_date;
    }

    public String getDebtor_name() {
        // String concatenation means an unset name comes back as the four-letter text "null",
        // never as a null reference, so callers cannot test for absence with == null.
        return debtor_name+"";
    }

    public void setDebtor_name(String debtor_name) {
        this.debtor_name = debtor_name;
    }

    public String getIs_read() {
        return "1".equals(is_read) ? "" : "";
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getSearchtimes() {
        // Counts are kept as text; a null count returns "null" and a count of "3" returns "3"
        // unchanged, with no numeric parsing.
        return searchtimes+"";
    }

    public void setSearchtimes(String searchtimes) {
        this.searchtimes = searchtimes;
    }

    public String getLoantimes() {
        return loantimes+"";
    }

    public void setLoantimes(String loantimes) {
        this.loantimes = loantimes;
    }

    public List<SearchLog> getSearchlogs() {
        return searchlogs;
    }

    public void setSearchlogs(List<SearchLog> searchlogs) {
        this.searchlogs = searchlogs;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<LoanLog> getReturnback() {
        return returnback;
    }

    public void setReturnback(List<LoanLog> returnback) {
        this.returnback = returnback;
    }


    /**
     * Being an inner class, a SearchLog can only be created through an existing CheckNumberEntity,
     * and serializing it also serializes that enclosing instance.
     */
    public class SearchLog implements Serializable{

        private String sd;
        private String sv;

        public String getSd() {
            return sd;
        }

        public void setSd(String sd) {
            this.sd = sd;
        }

        public String getSv() {
            // Same concatenation as the outer getters: a null sv yields "null".
            return sv+"";
        }

        public void setSv(String sv) {
            this.sv = sv;
        }
    }

    /**
     * Inner class like SearchLog, so it holds an implicit reference to its enclosing entity;
     * creditor_phone and the other fields are passed through unchanged.
     */
    public class LoanLog implements java.io.Serializable {

        private String creditor_img;
        private String creditor_name;
        private String creditor_phone;
        private String debtor_id;
        private String loan;
        private String loan_date;
        private String pawn;
        private String status;
        private String user_id;

        public String getCreditor_img() {
            return creditor_img;
        }

        public void setCreditor_img(String creditor_img) {
            this.creditor_img = creditor_img;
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

        public String getDebtor_id() {
            return debtor_id;
        }

        public void setDebtor_id(String debtor_id) {
            this.debtor_id = debtor_id;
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

        public String getPawn() {
            return pawn;
        }

        public void setPawn(String pawn) {
            this.pawn = pawn;
        }

        public String getStatus() {
            return "1".equals(status) ? "" : "2".equals(status) ? "" : "3".equals(status) ? "" : "";
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
