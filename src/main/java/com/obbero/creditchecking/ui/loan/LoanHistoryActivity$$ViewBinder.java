/*
 * Connects a LoanHistoryActivity to its inflated views. bind looks up four required views by id
 * and casts each into the matching package-visible field of the activity. It also routes clicks on
 * toolbar_left to mClickListener, and unbind clears the fields again.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class LoanHistoryActivity$$ViewBinder<T extends LoanHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when source lacks the id, so the layout
    // must contain every id listed here.
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.debtName = finder.castView(finder.findRequiredView(source, R.id.debt_name, "field 'debtName'"), R.id.debt_name, "field 'debtName'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'");
    // The debouncing listener collapses rapid repeated taps into a single mClickListener call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.mClickListener(v);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.debtName = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
