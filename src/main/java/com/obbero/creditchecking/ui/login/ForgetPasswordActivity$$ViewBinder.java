/*
 * Wires ForgetPasswordActivity's views to its fields and click handlers. bind looks up each
 * required view in source, casts it into the matching field on target, and attaches a debouncing
 * click listener to the get-code, back and next views. All three listeners forward to
 * mBtnClickListener, which tells them apart by view id. unbind clears the same five fields.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the description, if the id is absent from the inflated
    // layout, so every id here must exist there. castView fails in the same way when the view's
    // type does not match the field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'userPhoneEditText'");
    target.userPhoneEditText = finder.castView(view, R.id.register_phone, "field 'userPhoneEditText'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'userCodeEditText'");
    target.userCodeEditText = finder.castView(view, R.id.register_code, "field 'userCodeEditText'");
    view = finder.findRequiredView(source, R.id.register_get_code, "field 'userGetCodeTextView' and method 'mBtnClickListener'");
    target.userGetCodeTextView = finder.castView(view, R.id.register_get_code, "field 'userGetCodeTextView'");
    // All three listeners call the same handler, and rapid repeated taps are debounced so that a
    // burst reaches it as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_password, "field 'userPasswordEditText'");
    target.userPasswordEditText = finder.castView(view, R.id.register_password, "field 'userPasswordEditText'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mBtnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_next, "method 'mBtnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.userPhoneEditText = null;
    target.userCodeEditText = null;
    target.userGetCodeTextView = null;
    target.userPasswordEditText = null;
  }
}
