/*
 * Pairs a search_count String with a list of ReadEntity records. The two are set separately, so
 * the count need not match the list size, and either may be null.
 */
package com.obbero.creditchecking.model;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryBean implements Serializable {

    private String search_count;
    private List<ReadEntity> search_history;

    public List<ReadEntity> getSearch_history() {
        return search_history;
    }

    public void setSearch_history(List<ReadEntity> search_history) {
        this.search_history = search_history;
    }

    public String getSearch_count() {
        return search_count;
    }

    public void setSearch_count(String search_count) {
        this.search_count = search_count;
    }
}
