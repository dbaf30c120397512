/*
 * Connects ReceiverPersonActivity to its layout through ButterKnife: bind stores the title, list
 * and refresh views in the activity's fields and sends clicks on the back button to
 * mClickListener. unbind clears the three fields but leaves the listener on the view.
 */
package com.obbero.creditchecking.ui.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class ReceiverPersonActivity$$ViewBinder<T extends ReceiverPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'");
    // DebouncingOnClickListener drops a second click that arrives before its posted reset runs, so
    // a quick double tap calls mClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
