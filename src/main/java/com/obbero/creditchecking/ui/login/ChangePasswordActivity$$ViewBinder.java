/*
 * Binds the change-password screen's views and click handlers. bind looks up five views in source
 * by id, stores each in a field of ChangePasswordActivity, and routes clicks on the back and
 * submit buttons to its mBtnClickListener. unbind sets those five fields back to null. bind must
 * run after the layout is set, because every lookup requires the view to exist.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout. castView fails the same way when the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'userPhoneEditText'");
    target.userPhoneEditText = finder.castView(view, R.id.register_phone, "field 'userPhoneEditText'");
    view = finder.findRequiredView(source, R.id.old_psd, "field 'oldPSD'");
    target.oldPSD = finder.castView(view, R.id.old_psd, "field 'oldPSD'");
    view = finder.findRequiredView(source, R.id.new_psd, "field 'newPSD'");
    target.newPSD = finder.castView(view, R.id.new_psd, "field 'newPSD'");
    view = finder.findRequiredView(source, R.id.new_psd_again, "field 'newPSDA'");
    target.newPSDA = finder.castView(view, R.id.new_psd_again, "field 'newPSDA'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mBtnClickListener'");
    // Both buttons share one handler, which tells them apart by view id. The debouncing listener
    // ignores further clicks until the first one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mBtnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_next, "method 'mBtnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mBtnClickListener(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.userPhoneEditText = null;
    target.oldPSD = null;
    target.newPSD = null;
    target.newPSDA = null;
  }
}
