package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据处理
 *
 * @param <T>
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    // 状态标记
    protected boolean mExpandable = false;
    /**
     * Held by reference as passed to setSubItems(List), so changes made here also change the caller's list.
     */
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean flag) {
        this.mExpandable = flag;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    // 列表是否有数据
    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    public void setSubItems(List<T> list) {
        this.mSubItems = list;
    }

    public T getSubItem(int position) {
        // Returns null when the list is null or empty, or when position is outside it.
        return hasSubItem() && position >= 0 && position < mSubItems.size() ? mSubItems.get(position) : null;
    }

    public int getSubItemPosition(T item) {
        return mSubItems != null ? mSubItems.indexOf(item) : -1;
    }

    public void addSubItem(T item) {
        // The list is created on the first add, so adding works even if setSubItems(List) was never called.
        if (mSubItems == null) mSubItems = new ArrayList<>();
        mSubItems.add(item);
    }


    // 位置无效时追加到末尾
    public void addSubItem(int position, T item) {
        // A negative or too large position appends the item at the end, not at the front.
        if (mSubItems == null || position < 0 || position >= mSubItems.size()) {
            addSubItem(item);
        } else {
            mSubItems.add(position, item);
        }
    }

    public boolean contains(T item) {
        return mSubItems != null && mSubItems.contains(item);
    }

    public boolean removeSubItem(T item) {
        // Removes only the first element equal to item.
        return mSubItems != null && mSubItems.remove(item);
    }

    public boolean removeSubItem(int position) {
        boolean flag = false;
        // An out-of-range position returns false instead of throwing.
        if (mSubItems != null && position >= 0 && position < mSubItems.size()) {
            mSubItems.remove(position);
            flag = true;
        }
        return flag;
    }


}
