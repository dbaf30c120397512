/*
 * Binds CheckAfterActivity's toolbar title view to its field and sends clicks on the toolbar's
 * left button to mBack through a debouncing listener. unbind clears only the title field, because
 * the button is never stored.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class CheckAfterActivity$$ViewBinder<T extends com.obbero.creditchecking.ui.loan.CheckAfterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The button is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mBack(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
  }
}
