/*
 * Shrinks and fades ViewPager pages as they move off centre and hides pages more than one width
 * away.
 */
package com.obbero.creditchecking.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时两侧页面缩小并变淡
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // 屏幕外
            page.setAlpha(0f);
        } else {
            int width = page.getWidth();
            int height = page.getHeight();
            // Position 0 is the centred page; from |position| 0.15 onward scale holds at 0.85,
            // e.g. position 0.5 gives 0.85, not 0.5.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = height * (1 - scale) / 2;
            float horzMargin = width * (1 - scale) / 2;
            page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85 to 1 linearly onto alpha 0.5 to 1: scale 0.925 gives 0.5 + 0.5 × 0.5
            // = 0.75.
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
