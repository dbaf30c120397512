/*
 * Singleton list of the address picker pages opened step by step, so finishActivity can close all
 * pages of one class once the choice is made.
 */
package com.obbero.creditchecking.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记下逐级打开的地址选择页面，选完后一起关闭
 */
public class AddressSelector {

    private static final AddressSelector instance = new AddressSelector();

    /**
     * Holds each added page until finishActivity removes it by class.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AddressSelector getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭该类的每个页面（已在关闭的跳过）并不再记录它们
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Exact class match, so subclasses of cls are neither closed nor removed.
            if (activity.getClass() == cls) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                // Removing through the iterator allows dropping entries during the loop without a
                // ConcurrentModificationException.
                it.remove();
            }
        }
    }
}
