/*
 * Binds the message list screen: it finds the title, recycler view and refresh layout by id, casts
 * them into the target's fields, and sends debounced clicks on the left toolbar item to
 * mClickListener. unbind nulls the three fields.
 */
package com.obbero.creditchecking.ui.im;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class MsgListActivity$$ViewBinder<T extends MsgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // This view gets only a click handler and no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.mClickListener(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
