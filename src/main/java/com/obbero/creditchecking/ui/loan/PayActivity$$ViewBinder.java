/*
 * Connects PayActivity to its inflated layout. bind looks up each required view by resource id,
 * casts it into the matching field of the target, and attaches debounced click listeners that all
 * route to the target's mBack method. unbind clears the seven fields that bind assigned, so it
 * pairs with an earlier bind. The click listeners set in bind are not touched by unbind.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails through the Finder if the id is absent from the source, so
     * the layout must contain every id listed here. The description string names the field or
     * method in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.wechat_select, "field 'wechat'");
        target.wechat = finder.castView(view, R.id.wechat_select, "field 'wechat'");
        view = finder.findRequiredView(source, R.id.alipay_select, "field 'alipay'");
        target.alipay = finder.castView(view, R.id.alipay_select, "field 'alipay'");
        view = finder.findRequiredView(source, R.id.btn_yue_select, "field 'yueSelect'");
        target.yueSelect = finder.castView(view, R.id.btn_yue_select, "field 'yueSelect'");
        view = finder.findRequiredView(source, R.id.yue_pay, "field 'yue_pay'");
        target.yue_pay = finder.castView(view, R.id.yue_pay, "field 'yue_pay'");
        view = finder.findRequiredView(source, R.id.pay_tip, "field 'patTip'");
        target.patTip = finder.castView(view, R.id.pay_tip, "field 'patTip'");
        // btn_yue is both stored in btnYue and given a listener, so one lookup serves both. All
        // five clickable ids share the single mBack handler, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_yue, "field 'btnYue' and method 'mBack'");
        target.btnYue = finder.castView(view, R.id.btn_yue, "field 'btnYue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mBack(v);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mBack(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_nan, "method 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mBack(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_nv, "method 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mBack(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_back, "method 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mBack(v);
            }
        });
    }

    /**
     * Only the fields are set to null here; the listeners set in bind stay on the views until the
     * views themselves are discarded.
     */
    @Override public void unbind(T target) {
        target.toolbarTitle = null;
        target.wechat = null;
        target.alipay = null;
        target.yueSelect = null;
        target.yue_pay = null;
        target.patTip = null;
        target.btnYue = null;
    }
}
