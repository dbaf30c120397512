/*
 * Binds the loan record screen's views onto the activity's package-visible fields and routes every
 * clickable control to the activity's single mClickListener, which branches on the view id. bind
 * looks up each id in source, casts it to the field's declared type, and then attaches a
 * debouncing click listener where one is needed. unbind clears the same eleven stored fields so
 * the activity no longer holds its views. Eleven ids get click listeners, but only five of those
 * are stored as fields: toolbar_left, c_business and the four business_* status filters are wired
 * for clicks alone.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class LoanRecordActivity$$ViewBinder<T extends LoanRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so after a field is assigned the same reference still
    // points at the found view; that is why setOnClickListener is called on view and not on the
    // field.
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is absent
    // from source, so every id used here must exist in the inflated layout. castView then checks
    // the found view against the field's type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'mClickListener'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap reaches mClickListener once. The tapped
    // view is passed through so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_bar, "field 'search_bar' and method 'mClickListener'");
    target.search_bar = finder.castView(view, R.id.search_bar, "field 'search_bar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.input_key_words, "field 'input_key_words'");
    target.input_key_words = finder.castView(view, R.id.input_key_words, "field 'input_key_words'");
    view = finder.findRequiredView(source, R.id.check_type_ll, "field 'check_type_ll'");
    target.check_type_ll = finder.castView(view, R.id.check_type_ll, "field 'check_type_ll'");
    view = finder.findRequiredView(source, R.id.edit_ll, "field 'edit_ll'");
    target.edit_ll = finder.castView(view, R.id.edit_ll, "field 'edit_ll'");
    view = finder.findRequiredView(source, R.id.p_business, "field 'pBusiness' and method 'mClickListener'");
    target.pBusiness = finder.castView(view, R.id.p_business, "field 'pBusiness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.debt_del, "field 'debtDel' and method 'mClickListener'");
    target.debtDel = finder.castView(view, R.id.debt_del, "field 'debtDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.debt_distribute, "field 'debtDistribute' and method 'mClickListener'");
    target.debtDistribute = finder.castView(view, R.id.debt_distribute, "field 'debtDistribute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    // From here on, views are looked up only to attach listeners and nothing is stored, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_all, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_normal, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_bad, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_end, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.c_business, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickListener(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind; the click listeners are not removed and stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.search_bar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.input_key_words = null;
    target.check_type_ll = null;
    target.edit_ll = null;
    target.pBusiness = null;
    target.debtDel = null;
    target.debtDistribute = null;
  }
}
