/*
 * Binds the report lookup screen's title, submit button and code input onto LoanReportActivity's
 * fields and sends clicks on report_submit and toolbar_left to its mClick, which branches on the
 * view id. unbind clears the three stored fields. toolbar_left is looked up only to attach the
 * debouncing listener and is not stored.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class LoanReportActivity$$ViewBinder<T extends LoanReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named titleCenterLayout is bound to the toolbar_title id.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'titleCenterLayout'");
    target.titleCenterLayout = finder.castView(view, R.id.toolbar_title, "field 'titleCenterLayout'");
    view = finder.findRequiredView(source, R.id.report_submit, "field 'reportSubmit' and method 'mClick'");
    target.reportSubmit = finder.castView(view, R.id.report_submit, "field 'reportSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_code, "field 'reportCode'");
    target.reportCode = finder.castView(view, R.id.report_code, "field 'reportCode'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleCenterLayout = null;
    target.reportSubmit = null;
    target.reportCode = null;
  }
}
