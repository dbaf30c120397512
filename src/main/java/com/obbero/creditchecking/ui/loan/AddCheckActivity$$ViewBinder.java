/*
 * Connects AddCheckActivity's view fields and click handling to its layout. bind looks up each id
 * in source through the Finder and casts the view into the matching field of target. For clickable
 * ids it also attaches a listener that passes the clicked view to target.mBtnClickListener. unbind
 * sets every field that bind filled back to null. Each lookup is required, so a layout missing any
 * of these ids fails inside bind instead of leaving a null field that crashes later.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

/**
 * Assigns the activity's fields directly, which is why they are declared without private. The
 * bound on T lets this binder accept AddCheckActivity or a subclass.
 */
public class AddCheckActivity$$ViewBinder<T extends AddCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string given to each Finder call only labels the field or method in the error raised when
   * an id is missing or its view has the wrong type. source is the root searched for every id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below goes on the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The label names both the field and the handler because this radio button is stored and is
    // also clickable. castView takes its target type from the field being assigned.
    view = finder.findRequiredView(source, R.id.checkBoxNormal, "field 'checkBoxNormal' and method 'mBtnClickListener'");
    target.checkBoxNormal = finder.castView(view, R.id.checkBoxNormal, "field 'checkBoxNormal'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // All thirteen listeners call this same method, which tells the views apart by
        // clickedView's id.
        target.mBtnClickListener(clickedView);
      }
    });
    // The remaining status buttons are wired the same way. The handler turns each click into a
    // status code.
    view = finder.findRequiredView(source, R.id.checkBoxBad, "field 'checkBoxBad' and method 'mBtnClickListener'");
    target.checkBoxBad = finder.castView(view, R.id.checkBoxBad, "field 'checkBoxBad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.checkBoxEnd, "field 'checkBoxEnd' and method 'mBtnClickListener'");
    target.checkBoxEnd = finder.castView(view, R.id.checkBoxEnd, "field 'checkBoxEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    // debt_name, user_id and loan_money are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.debt_name, "field 'debtName'");
    target.debtName = finder.castView(view, R.id.debt_name, "field 'debtName'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'userIdEditText'");
    target.userIdEditText = finder.castView(view, R.id.user_id, "field 'userIdEditText'");
    view = finder.findRequiredView(source, R.id.loan_money, "field 'loanMoney'");
    target.loanMoney = finder.castView(view, R.id.loan_money, "field 'loanMoney'");
    view = finder.findRequiredView(source, R.id.mortgage_house, "field 'mortgageHouse' and method 'mBtnClickListener'");
    target.mortgageHouse = finder.castView(view, R.id.mortgage_house, "field 'mortgageHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mortgage_car, "field 'mortgageCar' and method 'mBtnClickListener'");
    target.mortgageCar = finder.castView(view, R.id.mortgage_car, "field 'mortgageCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mortgage_nothing, "field 'mortgageNothing' and method 'mBtnClickListener'");
    target.mortgageNothing = finder.castView(view, R.id.mortgage_nothing, "field 'mortgageNothing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mortgage_other, "field 'mortgageOther' and method 'mBtnClickListener'");
    target.mortgageOther = finder.castView(view, R.id.mortgage_other, "field 'mortgageOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    // loan_time is both a field and a click target. Clicking it opens the shared date picker.
    view = finder.findRequiredView(source, R.id.loan_time, "field 'loanTime' and method 'mBtnClickListener'");
    target.loanTime = finder.castView(view, R.id.loan_time, "field 'loanTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.repay_time, "field 'rePayTime'");
    target.rePayTime = finder.castView(view, R.id.repay_time, "field 'rePayTime'");
    view = finder.findRequiredView(source, R.id.extra_time, "field 'extraTime'");
    target.extraTime = finder.castView(view, R.id.extra_time, "field 'extraTime'");
    view = finder.findRequiredView(source, R.id.debt_city, "field 'debtCity'");
    target.debtCity = finder.castView(view, R.id.debt_city, "field 'debtCity'");
    // extra_ll is the container the activity shows in edit mode and hides in create mode.
    view = finder.findRequiredView(source, R.id.extra_ll, "field 'extra_ll'");
    target.extra_ll = finder.castView(view, R.id.extra_ll, "field 'extra_ll'");
    view = finder.findRequiredView(source, R.id.ll_item01, "field 'LLITME01'");
    target.LLITME01 = finder.castView(view, R.id.ll_item01, "field 'LLITME01'");
    view = finder.findRequiredView(source, R.id.ll_item02, "field 'LLITME02'");
    target.LLITME02 = finder.castView(view, R.id.ll_item02, "field 'LLITME02'");
    view = finder.findRequiredView(source, R.id.ll_item03, "field 'LLITME03'");
    target.LLITME03 = finder.castView(view, R.id.ll_item03, "field 'LLITME03'");
    view = finder.findRequiredView(source, R.id.ll_item04, "field 'LLITME04'");
    target.LLITME04 = finder.castView(view, R.id.ll_item04, "field 'LLITME04'");
    view = finder.findRequiredView(source, R.id.ll_loan, "field 'll_loan'");
    target.ll_loan = finder.castView(view, R.id.ll_loan, "field 'll_loan'");
    // ll_repay is the only LinearLayout here that also gets a click listener. The activity
    // disables it in edit mode, which stops the repay-date picker.
    view = finder.findRequiredView(source, R.id.ll_repay, "field 'll_repay' and method 'mBtnClickListener'");
    target.ll_repay = finder.castView(view, R.id.ll_repay, "field 'll_repay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item06, "field 'LLITME06'");
    target.LLITME06 = finder.castView(view, R.id.ll_item06, "field 'LLITME06'");
    view = finder.findRequiredView(source, R.id.ll_item07, "field 'LLITME07'");
    target.LLITME07 = finder.castView(view, R.id.ll_item07, "field 'LLITME07'");
    view = finder.findRequiredView(source, R.id.user_head_ll, "field 'user_head_ll'");
    target.user_head_ll = finder.castView(view, R.id.user_head_ll, "field 'user_head_ll'");
    view = finder.findRequiredView(source, R.id.text_hint, "field 'textHint'");
    target.textHint = finder.castView(view, R.id.text_hint, "field 'textHint'");
    // From here the ids get a listener but no field. The activity keeps no reference to these
    // views, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'mBtnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.check_submit, "method 'mBtnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_interest, "method 'mBtnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'mBtnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.mBtnClickListener(clickedView);
      }
    });
  }

  /**
   * Nulls the 26 fields that bind filled, in the same order. Listeners stay attached to the views;
   * only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.checkBoxNormal = null;
    target.checkBoxBad = null;
    target.checkBoxEnd = null;
    target.debtName = null;
    target.userIdEditText = null;
    target.loanMoney = null;
    target.mortgageHouse = null;
    target.mortgageCar = null;
    target.mortgageNothing = null;
    target.mortgageOther = null;
    target.loanTime = null;
    target.rePayTime = null;
    target.extraTime = null;
    target.debtCity = null;
    target.extra_ll = null;
    target.LLITME01 = null;
    target.LLITME02 = null;
    target.LLITME03 = null;
    target.LLITME04 = null;
    target.ll_loan = null;
    target.ll_repay = null;
    target.LLITME06 = null;
    target.LLITME07 = null;
    target.user_head_ll = null;
    target.textHint = null;
  }
}
