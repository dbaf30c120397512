/*
 * Wires LoginActivity's views to its fields and click handlers: the two inputs, the register and
 * forgot-password links, the remember checkbox and the login button. Each required view is looked
 * up in source and cast into its field. Each clickable view gets a debouncing listener that calls
 * its own dedicated method on target. unbind nulls the five fields.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'usernameEditText'");
    target.usernameEditText = finder.castView(view, R.id.username, "field 'usernameEditText'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.login_register, "field 'registerTextView' and method 'processRegister'");
    target.registerTextView = finder.castView(view, R.id.login_register, "field 'registerTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.processRegister(clickedView);
      }
    });
    // The method named in the description and the call below must match the spelling
    // processFrogetPassword exactly as it is declared in LoginActivity.
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'processFrogetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.processFrogetPassword(clickedView);
      }
    });
    // The view with id login_agreement_check is stored in isRememberPassword. It gets no click
    // listener here, because its check-change listener is attached in LoginActivity.initListeners.
    view = finder.findRequiredView(source, R.id.login_agreement_check, "field 'isRememberPassword'");
    target.isRememberPassword = finder.castView(view, R.id.login_agreement_check, "field 'isRememberPassword'");
    view = finder.findRequiredView(source, R.id.login_login, "method 'processLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.processLogin(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.registerTextView = null;
    target.forgetPassword = null;
    target.isRememberPassword = null;
  }
}
