/*
 * Wires a CompanyRegisterFragment to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching package-visible field of the target. For the address
 * field, the get-code text, the company image, the register button and the agreement link, it also
 * attaches a debouncing click listener that forwards to the target's mClickListener. unbind later
 * nulls every field bind set, so the fragment stops holding those views. bind must run before any
 * of these fields are read, and each description string labels its lookup in the error raised when
 * that lookup fails.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class CompanyRegisterFragment$$ViewBinder<T extends CompanyRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast and listener call uses it right after its
    // find, so reassigning it for the next id does not disturb earlier fields.
    View view;
    // findRequiredView fails with the given description if the id is missing from source, so a
    // layout lacking any of these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.register_company_name, "field 'registerName'");
    target.registerName = finder.castView(view, R.id.register_company_name, "field 'registerName'");
    view = finder.findRequiredView(source, R.id.register_company_code, "field 'registerCode'");
    target.registerCode = finder.castView(view, R.id.register_company_code, "field 'registerCode'");
    view = finder.findRequiredView(source, R.id.register_name, "field 'userNameEditText'");
    target.userNameEditText = finder.castView(view, R.id.register_name, "field 'userNameEditText'");
    view = finder.findRequiredView(source, R.id.register_id, "field 'userIdEditText'");
    target.userIdEditText = finder.castView(view, R.id.register_id, "field 'userIdEditText'");
    view = finder.findRequiredView(source, R.id.register_address, "field 'userAddressEditText' and method 'mClickListener'");
    target.userAddressEditText = finder.castView(view, R.id.register_address, "field 'userAddressEditText'");
    // The listener captures target rather than view, so the later reassignments of view do not
    // change which fragment receives the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_phone, "field 'userPhoneEditText'");
    target.userPhoneEditText = finder.castView(view, R.id.register_phone, "field 'userPhoneEditText'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'userCodeEditText'");
    target.userCodeEditText = finder.castView(view, R.id.register_code, "field 'userCodeEditText'");
    view = finder.findRequiredView(source, R.id.register_get_code, "field 'userGetCodeTextView' and method 'mClickListener'");
    target.userGetCodeTextView = finder.castView(view, R.id.register_get_code, "field 'userGetCodeTextView'");
    // Every listener forwards to the same mClickListener, which tells the views apart only by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_password, "field 'userPasswordEditText'");
    target.userPasswordEditText = finder.castView(view, R.id.register_password, "field 'userPasswordEditText'");
    view = finder.findRequiredView(source, R.id.register_confirm_password, "field 'userConfirmPasswordEditText'");
    target.userConfirmPasswordEditText = finder.castView(view, R.id.register_confirm_password, "field 'userConfirmPasswordEditText'");
    view = finder.findRequiredView(source, R.id.company_img, "field 'company_img' and method 'mClickListener'");
    target.company_img = finder.castView(view, R.id.company_img, "field 'company_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'mClickListener'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, which makes a rapid double tap on register less likely to submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.login_agreement_check, "field 'agreementCheck'");
    target.agreementCheck = finder.castView(view, R.id.login_agreement_check, "field 'agreementCheck'");
    // This id has no field; it is looked up only to attach a click listener, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.yonghuxieyi, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mClickListener(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields assigned in bind; the click listeners remain set on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.registerName = null;
    target.registerCode = null;
    target.userNameEditText = null;
    target.userIdEditText = null;
    target.userAddressEditText = null;
    target.userPhoneEditText = null;
    target.userCodeEditText = null;
    target.userGetCodeTextView = null;
    target.userPasswordEditText = null;
    target.userConfirmPasswordEditText = null;
    target.company_img = null;
    target.registerBtn = null;
    target.agreementCheck = null;
  }
}
