/*
 * Serializable area node that nests its sub-areas, so a whole subtree can travel in a Bundle.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;
import java.util.List;

/**
 * 地区（省、市、区三级）
 */
public class AddressEntity implements Serializable {

    /**
     * 地区编码，如 110000
     */
    private String areaid;
    /**
     * Display name shown in the address picker rows.
     */
    private String areaname;
    /**
     * 下一级地区；最末一级为 null 或空
     */
    private List<AddressEntity> child;

    public String getAreaid() {
        return areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public List<AddressEntity> getChild() {
        return child;
    }
}
