/*
 * Binds FeedBackActivity's views. bind stores the title and the feedback input in the target's
 * fields. It also wires the toolbar back button and the submit button to target.onViewClicked
 * through click listeners that drop rapid repeat taps. unbind nulls the two fields and leaves the
 * listeners attached.
 */
package com.obbero.creditchecking.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.feed_content, "field 'feedContent'");
    target.feedContent = finder.castView(view, R.id.feed_content, "field 'feedContent'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button has no field; it is looked up only to receive its listener.
    view = finder.findRequiredView(source, R.id.feed_feed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.feedContent = null;
  }
}
