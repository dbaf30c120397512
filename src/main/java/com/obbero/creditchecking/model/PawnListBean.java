/*
 * Wraps one PawnHistory list, which is stored and returned by reference and is null until set.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;
import java.util.List;

public class PawnListBean implements Serializable {

    private List<PawnHistory> list;


    public List<PawnHistory> getList() {
        return list;
    }

    public void setList(List<PawnHistory> list) {
        this.list = list;
    }

}
