/*
 * Binds the message detail screen's views and clicks. It finds each required view by id in the
 * source, casts it into the matching field of the target, and gives three views (content button,
 * cancel button, left toolbar item) debouncing listeners that all call the target's
 * mClickListener. unbind clears the five fields.
 */
package com.obbero.creditchecking.ui.im;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class MsgDetailActivity$$ViewBinder<T extends MsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.msg_detail, "field 'msgDetail'");
    target.msgDetail = finder.castView(view, R.id.msg_detail, "field 'msgDetail'");
    view = finder.findRequiredView(source, R.id.msg_time, "field 'msgTime'");
    target.msgTime = finder.castView(view, R.id.msg_time, "field 'msgTime'");
    // This one view backs both a field and the click method, so the description passed for error
    // reporting names both.
    view = finder.findRequiredView(source, R.id.btn_content, "field 'btnContent' and method 'mClickListener'");
    target.btnContent = finder.castView(view, R.id.btn_content, "field 'btnContent'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap can't run mClickListener
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'mClickListener'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    // The left toolbar item gets only a click handler and no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.mClickListener(v);
      }
    });
  }

  /**
   * Only fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.msgDetail = null;
    target.msgTime = null;
    target.btnContent = null;
    target.btnCancel = null;
  }
}
