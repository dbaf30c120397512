/*
 * Adds nothing to HorizontalScrollView; it declares only the two-argument constructor that XML
 * inflation calls.
 */
package com.obbero.creditchecking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动容器
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
