/*
 * Serializable record of one past loan, shown by LoanHistoryAdapter.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

/**
 * 历史借贷的一笔（按抵押类型分页查询）
 */
public class PawnHistory implements Serializable {

    /**
     * 债权人
     */
    private String creditor_name;
    private String creditor_phone;
    /**
     * 金额
     */
    private String loan;
    private String loan_date;
    private String repay_date;
    /**
     * 抵押类型：1 房抵，2 车抵，3 信用，4 其他
     */
    private String pawn;
    /**
     * Loan status code mapped by CheckDirAdapter.statusText: 1, 2, 3, else empty.
     */
    private String status;

    public String getCreditor_name() {
        return creditor_name;
    }

    public String getCreditor_phone() {
        return creditor_phone;
    }

    public String getLoan() {
        return loan;
    }

    public String getLoan_date() {
        return loan_date;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public String getPawn() {
        return pawn;
    }

    public String getStatus() {
        return status;
    }
}
