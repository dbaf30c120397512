/*
 * Attaches ReadHistoryActivity's four view fields by resource id and routes the toolbar's left
 * button, through a debounced listener, to mClickListener. unbind sets the same four fields to
 * null.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class ReadHistoryActivity$$ViewBinder<T extends ReadHistoryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id here must exist in the layout, since findRequiredView fails otherwise. The
     * toolbar_left view is looked up only to attach its listener and is not stored.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.debt_name, "field 'debtName'");
        target.debtName = finder.castView(view, R.id.debt_name, "field 'debtName'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClickListener(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.toolbarTitle = null;
        target.debtName = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
