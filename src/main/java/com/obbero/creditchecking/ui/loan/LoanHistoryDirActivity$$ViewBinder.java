/*
 * Connects a LoanHistoryDirActivity to its inflated views. bind casts three required views into
 * the activity's fields and forwards debounced clicks on toolbar_left to mClickListener, and
 * unbind nulls those fields.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class LoanHistoryDirActivity$$ViewBinder<T extends LoanHistoryDirActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so
    // rv_refresh_layout must contain all three ids.
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'");
    // Rapid repeated taps reach mClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.mClickListener(v);
      }
    });
  }

  /**
   * The click listener on toolbar_left is not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
