/*
 * Animates its text from 0 to a stored target. withNumber sets the target and the output style,
 * setDuration and setOnEndListener configure the run, and start reads target and duration when
 * called, so set them first.
 */
package com.obbero.creditchecking.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 滚动到给定值的 TextView，结束时显示该值并回调 OnEndListener
 */
public class RiseNumberTextView extends TextView {

    private float number;
    /**
     * Set by whichever withNumber overload ran last: true prints whole numbers, false two
     * decimals.
     */
    private boolean isInt;
    private long duration = 1000L;
    private OnEndListener onEndListener;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void withNumber(float number) {
        this.number = number;
        this.isInt = false;
    }

    public void withNumber(int number) {
        this.number = number;
        this.isInt = true;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnEndListener(OnEndListener listener) {
        this.onEndListener = listener;
    }

    public void start() {
        // A negative target counts down, e.g. 0 to -5.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // In integer mode values are truncated, so 2.9 shows as 2 until the next frame.
                setText(format((Float) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Shows the target before calling the listener, so the listener sees the final
                // text.
                setText(format(number));
                if (onEndListener != null) {
                    onEndListener.onEnd();
                }
            }
        });
        animator.start();
    }

    private String format(float value) {
        // String.format uses the default locale, so 12.5 may show as 12,50 where a comma is the
        // decimal mark.
        return isInt ? String.valueOf((int) value) : String.format("%.2f", value);
    }

    public interface OnEndListener {
        void onEnd();
    }
}
