/*
 * Connects PerfectActivity's annotated fields and its click handler to the inflated layout. bind
 * looks up each required view in source and casts it into the matching field of target. For five
 * of the views it also installs a debouncing listener that forwards to target.mBtnClickListener.
 * unbind only clears the seven field references, so it belongs after bind, and it leaves the click
 * listeners attached to the views.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class PerfectActivity$$ViewBinder<T extends PerfectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is absent
    // from source, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.register_name, "field 'userNameEditText'");
    target.userNameEditText = finder.castView(view, R.id.register_name, "field 'userNameEditText'");
    view = finder.findRequiredView(source, R.id.register_id, "field 'userIdEditText'");
    target.userIdEditText = finder.castView(view, R.id.register_id, "field 'userIdEditText'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = finder.castView(view, R.id.register_code, "field 'registerCode'");
    // This view is both the address field and a click target, which is why its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.register_address, "field 'userAddressEditText' and method 'mBtnClickListener'");
    target.userAddressEditText = finder.castView(view, R.id.register_address, "field 'userAddressEditText'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap reaches mBtnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.mBtnClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.input_after, "field 'inputAfter' and method 'mBtnClickListener'");
    target.inputAfter = finder.castView(view, R.id.input_after, "field 'inputAfter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.mBtnClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage' and method 'mBtnClickListener'");
    target.userHeadImage = finder.castView(view, R.id.user_head_image, "field 'userHeadImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.mBtnClickListener(v);
      }
    });
    // toolbar_left and register_btn get no field, only the shared click handler.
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

  /**
   * Only the field references are cleared; the views keep their listeners, and those listeners
   * still refer to target.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.userNameEditText = null;
    target.userIdEditText = null;
    target.registerCode = null;
    target.userAddressEditText = null;
    target.inputAfter = null;
    target.userHeadImage = null;
  }
}
