/*
 * Holds three unread-message counts, sysUnreadMsg, businessUnreadMsg and loanUnreadMsg, as Strings
 * with plain accessors. Nothing sums them or checks that they are numeric, so a caller that wants
 * a total must parse each one and handle null.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;

public class ImNumberEntity implements Serializable{

    private String sysUnreadMsg;
    private String businessUnreadMsg;
    private String loanUnreadMsg;

    public String getSysUnreadMsg() {
        return sysUnreadMsg;
    }

    public void setSysUnreadMsg(String sysUnreadMsg) {
        this.sysUnreadMsg = sysUnreadMsg;
    }

    public String getBusinessUnreadMsg() {
        return businessUnreadMsg;
    }

    public void setBusinessUnreadMsg(String businessUnreadMsg) {
        this.businessUnreadMsg = businessUnreadMsg;
    }

    public String getLoanUnreadMsg() {
        return loanUnreadMsg;
    }

    public void setLoanUnreadMsg(String loanUnreadMsg) {
        this.loanUnreadMsg = loanUnreadMsg;
    }
}
