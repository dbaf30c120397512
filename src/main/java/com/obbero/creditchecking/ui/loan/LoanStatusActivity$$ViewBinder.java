/*
 * Binds the views of a LoanStatusActivity to its fields and sends their clicks to one handler.
 * bind looks up each view by id in source through finder, casts it to the field's type and stores
 * it on target. Six views (toolbar_right, debt_del, search_bar, l_check, l_un_check and
 * toolbar_left) get a listener that forwards the clicked view to target.mClickListener, which
 * tells them apart by id. unbind nulls the nine view fields after the activity is done with them.
 */
package com.obbero.creditchecking.ui.loan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class LoanStatusActivity$$ViewBinder<T extends LoanStatusActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the binding in the error the finder reports if the id is
        // missing or the view has the wrong type.
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // One lookup serves both the field and the click listener, because this view is bound to a
        // field and to the click method.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'mClickListener'");
        target.toolbarRight = (TextView) finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
        // DebouncingOnClickListener collapses rapid repeated taps, so one quick double tap does
        // not run mClickListener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.debt_del, "field 'debtDel' and method 'mClickListener'");
        target.debtDel = (TextView) finder.castView(view, R.id.debt_del, "field 'debtDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_bar, "field 'search_bar' and method 'mClickListener'");
        target.search_bar = (TextView) finder.castView(view, R.id.search_bar, "field 'search_bar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mClickListener(p0);
            }
        });
        // inputKeyWords, recyclerView and refreshLayout are bound as fields only, so they get no
        // click listener.
        target.inputKeyWords = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_key_words, "field 'inputKeyWords'"), R.id.input_key_words, "field 'inputKeyWords'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.l_check, "field 'lCheck' and method 'mClickListener'");
        target.lCheck = (RadioButton) finder.castView(view, R.id.l_check, "field 'lCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.l_un_check, "field 'lUnCheck' and method 'mClickListener'");
        target.lUnCheck = (RadioButton) finder.castView(view, R.id.l_un_check, "field 'lUnCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mClickListener(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mClickListener(p0);
            }
        });
    }

    /**
     * Clears every field that bind set. toolbar_left has no field, so nothing is cleared for it,
     * and no listener is removed from any view.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.debtDel = null;
        target.search_bar = null;
        target.inputKeyWords = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.lCheck = null;
        target.lUnCheck = null;
    }
}
