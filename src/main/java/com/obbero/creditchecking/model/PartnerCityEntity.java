/*
 * Serializable wrapper for a list of partner cities, each an area id and name.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;
import java.util.List;

/**
 * 合作城市
 */
public class PartnerCityEntity implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One city; the fields are read-only after JSON parsing.
     */
    public static class ListBean implements Serializable {

        private String areaid;
        private String areaname;

        public String getAreaid() {
            return areaid;
        }

        public String getAreaname() {
            return areaname;
        }
    }
}
