/*
 * Connects AuditFailureActivity to its layout through ButterKnife. bind looks up three text views
 * by id and stores them in the activity's fields, then sends clicks on the toolbar's left button
 * to the activity's mClickListener. unbind clears those three fields again.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class AuditFailureActivity$$ViewBinder<T extends com.obbero.creditchecking.ui.loan.AuditFailureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.msg_detail, "field 'msgDetail'");
    target.msgDetail = finder.castView(view, R.id.msg_detail, "field 'msgDetail'");
    view = finder.findRequiredView(source, R.id.msg_time, "field 'msgTime'");
    target.msgTime = finder.castView(view, R.id.msg_time, "field 'msgTime'");
    // The left button gets a click handler but no field, so unbind has nothing to clear for it;
    // the debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled.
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
    target.msgDetail = null;
    target.msgTime = null;
  }
}
