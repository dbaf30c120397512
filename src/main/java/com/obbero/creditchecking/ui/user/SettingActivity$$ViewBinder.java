/*
 * Connects SettingActivity to its layout through ButterKnife: bind stores the title and three
 * setting rows in the activity's fields, and routes clicks on those rows and on the back button to
 * mOnClick. Each row needs only one lookup, which both fills its field and gets its listener;
 * unbind nulls the four fields and leaves the listeners attached.
 */
package com.obbero.creditchecking.ui.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    View view;
    // The description names both the field and the method, so a missing view fails with a message
    // covering both uses.
    view = (View) finder.findRequiredView(source, R.id.setting_psd, "field 'settingPsd' and method 'mOnClick'");
    target.settingPsd = finder.castView(view, R.id.setting_psd, "field 'settingPsd'");
    // DebouncingOnClickListener lets only the first of two rapid clicks through to mOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mOnClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_black, "field 'settingBlack' and method 'mOnClick'");
    target.settingBlack = finder.castView(view, R.id.setting_black, "field 'settingBlack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mOnClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_push, "field 'settingPush' and method 'mOnClick'");
    target.settingPush = finder.castView(view, R.id.setting_push, "field 'settingPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mOnClick(v);
      }
    });
    // toolbar_left has no field, only a listener, so it is looked up with a method-only
    // description.
    view = (View) finder.findRequiredView(source, R.id.toolbar_left, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mOnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.settingPsd = null;
    target.settingBlack = null;
    target.settingPush = null;
  }
}
