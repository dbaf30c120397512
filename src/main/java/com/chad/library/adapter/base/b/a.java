package com.chad.library.adapter.base.b;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据处理
 *
 * @param <T>
 */
public abstract class a<T> implements b<T> {
    // 状态标记
    protected boolean a = false;
    /**
     * Held by reference as passed to a(List), so changes made here also change the caller's list.
     */
    protected List<T> b;

    @Override
    public boolean a() {
        return a;
    }

    @Override
    public void a(boolean flag) {
        this.a = flag;
    }

    @Override
    public List<T> b() {
        return b;
    }

    // 列表是否有数据
    public boolean c() {
        return b != null && b.size() > 0;
    }

    public void a(List<T> list) {
        this.b = list;
    }

    public T a(int position) {
        // Returns null when the list is null or empty, or when position is outside it.
        return c() && position >= 0 && position < b.size() ? b.get(position) : null;
    }

    public int a(T item) {
        return b != null ? b.indexOf(item) : -1;
    }

    public void b(T item) {
        // The list is created on the first add, so adding works even if a(List) was never called.
        if (b == null) b = new ArrayList<>();
        b.add(item);
    }


    // 位置无效时追加到末尾
    public void a(int position, T item) {
        // A negative or too large position appends the item at the end, not at the front.
        if (b == null || position < 0 || position >= b.size()) {
            b(item);
        } else {
            b.add(position, item);
        }
    }

    public boolean c(T item) {
        return b != null && b.contains(item);
    }

    public boolean d(T item) {
        // Removes only the first element equal to item.
        return b != null && b.remove(item);
    }

    public boolean b(int position) {
        boolean flag = false;
        // An out-of-range position returns false instead of throwing.
        if (b != null && position >= 0 && position < b.size()) {
            b.remove(position);
            flag = true;
        }
        return flag;
    }


}
