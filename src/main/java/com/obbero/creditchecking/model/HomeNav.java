/*
 * Holds ten String fields and a list of Nav entries, each with a matching getter and setter that
 * contain no logic. Nothing is checked or converted on the way in, so every field stays null until
 * it is set. Any value a caller treats as a number, such as money or users, has to be parsed by
 * that caller.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;
import java.util.List;

public class HomeNav implements Serializable{

    private String moreCooperation;
    private String usersWeek;
    private String searchDataURL;
    private String userDataURL;
    private String loanDataURL;
    /**
     * count_inspect keeps its underscore in both accessor names, getCount_inspect and
     * setCount_inspect, so renaming the field means renaming both methods to keep them paired.
     */
    private String count_inspect;
    private String weekData;
    private String money;
    private String users;
    private String id;
    /**
     * valueList is kept by reference: setValueList stores the list it is given without copying it.
     */
    private List<Nav> valueList;

    public String getMoreCooperation() {
        return moreCooperation;
    }

    public void setMoreCooperation(String moreCooperation) {
        this.moreCooperation = moreCooperation;
    }

    public String getUsersWeek() {
        return usersWeek;
    }

    public void setUsersWeek(String usersWeek) {
        this.usersWeek = usersWeek;
    }

    public String getSearchDataURL() {
        return searchDataURL;
    }

    public void setSearchDataURL(String searchDataURL) {
        this.searchDataURL = searchDataURL;
    }

    public String getUserDataURL() {
        return userDataURL;
    }

    public void setUserDataURL(String userDataURL) {
        this.userDataURL = userDataURL;
    }

    public String getLoanDataURL() {
        return loanDataURL;
    }

    public void setLoanDataURL(String loanDataURL) {
        this.loanDataURL = loanDataURL;
    }

    public String getCount_inspect() {
        return count_inspect;
    }

    public void setCount_inspect(String count_inspect) {
        this.count_inspect = count_inspect;
    }

    public String getWeekData() {
        return weekData;
    }

    public void setWeekData(String weekData) {
        this.weekData = weekData;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Nav> getValueList() {
        return valueList;
    }

    public void setValueList(List<Nav> valueList) {
        this.valueList = valueList;
    }
}
