package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A list holder with one boolean state flag; AbstractExpandableItem is its base implementation.
 */
public interface IExpandable<T> {

    void setExpanded(boolean flag);

    boolean isExpanded();

    List<T> getSubItems();

}
