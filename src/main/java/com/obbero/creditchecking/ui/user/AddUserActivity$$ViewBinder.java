/*
 * Binds AddUserActivity's views. bind stores the title and the name and phone inputs in the
 * target's fields. It also wires the toolbar back button and the register button to
 * target.mBtnClickListener through click listeners that drop rapid repeat taps. unbind nulls the
 * three fields afterwards, and the listeners stay attached to their views.
 */
package com.obbero.creditchecking.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class AddUserActivity$$ViewBinder<T extends AddUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.register_name, "field 'userNameEditText'");
    target.userNameEditText = finder.castView(view, R.id.register_name, "field 'userNameEditText'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.register_phone, "field 'userPhone'");
    // A view bound only for a click has no field, so the found view is just given its listener.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mBtnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.mBtnClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'mBtnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.mBtnClickListener(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.userNameEditText = null;
    target.userPhone = null;
  }
}
