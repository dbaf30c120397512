/*
 * Binds the activity's layout views to its fields and click handler, and clears those fields
 * again. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on the target. It assigns eleven fields and attaches listeners to eight ids.
 * toolbar_right is both a field and a click target, while the other seven click ids get only a
 * listener. Every listener forwards to target.onViewClicked, which picks its action by view id.
 * unbind nulls the same eleven fields and does not touch the listeners.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.widget.DisInterceptNestedRecyclerView;

public class LoanReportDetailActivity$$ViewBinder<T extends LoanReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener has to follow its own
    // findRequiredView before the next lookup overwrites it.
    View view;
    // The text names the member for the error ButterKnife raises when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    // view still holds toolbar_right here. The debouncing listener drops a click that comes too
    // soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.debt_name, "field 'debtName'");
    target.debtName = finder.castView(view, R.id.debt_name, "field 'debtName'");
    view = finder.findRequiredView(source, R.id.debt_time, "field 'debtTime'");
    target.debtTime = finder.castView(view, R.id.debt_time, "field 'debtTime'");
    view = finder.findRequiredView(source, R.id.debt_money, "field 'debtMoney'");
    target.debtMoney = finder.castView(view, R.id.debt_money, "field 'debtMoney'");
    view = finder.findRequiredView(source, R.id.debt_times, "field 'debtTimes'");
    target.debtTimes = finder.castView(view, R.id.debt_times, "field 'debtTimes'");
    view = finder.findRequiredView(source, R.id.home_num, "field 'homeNum'");
    target.homeNum = finder.castView(view, R.id.home_num, "field 'homeNum'");
    view = finder.findRequiredView(source, R.id.car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.credit_num, "field 'creditNum'");
    target.creditNum = finder.castView(view, R.id.credit_num, "field 'creditNum'");
    view = finder.findRequiredView(source, R.id.other_num, "field 'otherNum'");
    target.otherNum = finder.castView(view, R.id.other_num, "field 'otherNum'");
    // The id rl_report is cast to DisInterceptNestedRecyclerView to match the field, so castView
    // fails if the layout puts a different view class under that id.
    view = finder.findRequiredView(source, R.id.rl_report, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rl_report, "field 'recyclerView'");
    // There is no field for toolbar_left, so the view is only looked up, without a cast, to attach
    // the listener.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four debt_*_num ids and debt_all share one handler; onViewClicked maps each to its own
    // loan type.
    view = finder.findRequiredView(source, R.id.debt_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.debt_home_num, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.debt_car_num, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.debt_credit_num, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.debt_other_num, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.read_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind assigns null to each field that bind assigned, so the activity no longer references its
   * views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.debtName = null;
    target.debtTime = null;
    target.debtMoney = null;
    target.debtTimes = null;
    target.homeNum = null;
    target.carNum = null;
    target.creditNum = null;
    target.otherNum = null;
    target.recyclerView = null;
  }
}
