/*
 * Binds the views of a LoanUpDataActivity to its fields and wires clicks. bind looks up each
 * required view by id through finder and casts it into the five fields. search_bar and
 * toolbar_left each get a debouncing listener that forwards the tapped view to
 * target.mClickListener, which checks the id. unbind nulls the five fields; toolbar_left has no
 * field, so it is only given a listener.
 */
package com.obbero.creditchecking.ui.loan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class LoanUpDataActivity$$ViewBinder<T extends LoanUpDataActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // search_bar is bound both as a field and as a click source, so the one lookup feeds the
        // cast and the listener.
        View view = (View) finder.findRequiredView(source, R.id.search_bar, "field 'search_bar' and method 'mClickListener'");
        target.search_bar = (TextView) finder.castView(view, R.id.search_bar, "field 'search_bar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mClickListener(p0);
            }
        });
        // recyclerView, refreshLayout and input_key_words are fields only and get no click
        // listener.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.input_key_words = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_key_words, "field 'input_key_words'"), R.id.input_key_words, "field 'input_key_words'");
        ((View) finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mClickListener(p0);
            }
        });
    }

    /**
     * Clears every field bind assigned; listeners set on the views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.search_bar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.input_key_words = null;
    }
}
