/*
 * Turns nested scrolling off once, in its only constructor, the one XML inflation calls; a later
 * setNestedScrollingEnabled(true) would undo it.
 */
package com.obbero.creditchecking.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在滚动容器里的 RecyclerView：自己不参与嵌套滚动，由外层容器整体滚动
 */
public class DisInterceptNestedRecyclerView extends RecyclerView {

    public DisInterceptNestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
