/*
 * Connects DistributeActivity to its layout: it stores the title, the right toolbar button, the
 * list and the refresh layout in the activity's fields. Both toolbar buttons send their clicks to
 * the same mClickListener, which tells them apart by view id. unbind clears the four stored
 * fields.
 */
package com.obbero.creditchecking.ui.loan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class DistributeActivity$$ViewBinder<T extends com.obbero.creditchecking.ui.loan.DistributeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // One lookup serves both the field and the click listener, so the right button is found only
    // once.
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'mClickListener'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClickListener(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The left button is not stored, only given a listener, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
