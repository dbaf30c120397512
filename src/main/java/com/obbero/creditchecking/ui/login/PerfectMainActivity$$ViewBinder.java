/*
 * Binds PerfectMainActivity's toolbar title, its two tab labels and their underline views from the
 * layout. Clicks on the back button and on both tab labels are routed to target.processBack
 * through debouncing listeners. unbind clears the five field references but leaves the listeners
 * on the views.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class PerfectMainActivity$$ViewBinder<T extends PerfectMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // Each tab label is both a field and a click source; processBack tells the labels apart by
    // view id.
    view = finder.findRequiredView(source, R.id.text_user, "field 'textUser' and method 'processBack'");
    target.textUser = finder.castView(view, R.id.text_user, "field 'textUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.processBack(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_company, "field 'textCompany' and method 'processBack'");
    target.textCompany = finder.castView(view, R.id.text_company, "field 'textCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.processBack(v);
      }
    });
    // The underline fields are declared as plain View, so the found view is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.text_user_line, "field 'textUserLine'");
    target.textUserLine = view;
    view = finder.findRequiredView(source, R.id.text_company_line, "field 'textCompanyLine'");
    target.textCompanyLine = view;
    // The back button is only a click target and has no field.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'processBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.processBack(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.textUser = null;
    target.textCompany = null;
    target.textUserLine = null;
    target.textCompanyLine = null;
  }
}
