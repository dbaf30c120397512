/*
 * Connects the registration screen's views to a PersonalRegisterFragment. bind finds each required
 * view by id in source and casts it into the target's field. It gives the get-code view, the next
 * button and the yonghuxieyi view a debouncing click listener that calls mBtnClickListener. A
 * missing view, or one of the wrong type, makes the finder fail with the description string that
 * names the field or method. unbind nulls all seven view fields so the target stops referencing
 * them, while the listeners stay on the views.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class PersonalRegisterFragment$$ViewBinder<T extends PersonalRegisterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.register_phone, "field 'userPhoneEditText'");
        target.userPhoneEditText = finder.castView(view, R.id.register_phone, "field 'userPhoneEditText'");
        view = finder.findRequiredView(source, R.id.register_code, "field 'userCodeEditText'");
        target.userCodeEditText = finder.castView(view, R.id.register_code, "field 'userCodeEditText'");
        // The get-code view is both a field, whose text and clickability the countdown timer
        // rewrites, and a click target.
        view = finder.findRequiredView(source, R.id.register_get_code, "field 'userGetCodeTextView' and method 'mBtnClickListener'");
        target.userGetCodeTextView = finder.castView(view, R.id.register_get_code, "field 'userGetCodeTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mBtnClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.register_password, "field 'userPasswordEditText'");
        target.userPasswordEditText = finder.castView(view, R.id.register_password, "field 'userPasswordEditText'");
        view = finder.findRequiredView(source, R.id.register_confirm_password, "field 'userConfirmPasswordEditText'");
        target.userConfirmPasswordEditText = finder.castView(view, R.id.register_confirm_password, "field 'userConfirmPasswordEditText'");
        view = finder.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'mBtnClickListener'");
        target.registerNext = finder.castView(view, R.id.register_next, "field 'registerNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mBtnClickListener(p0);
            }
        });
        // agreementCheck is only read in register, so it needs a field but no listener.
        view = finder.findRequiredView(source, R.id.login_agreement_check, "field 'agreementCheck'");
        target.agreementCheck = finder.castView(view, R.id.login_agreement_check, "field 'agreementCheck'");
        // yonghuxieyi is bound only for clicks, so unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.yonghuxieyi, "method 'mBtnClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mBtnClickListener(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.userPhoneEditText = null;
        target.userCodeEditText = null;
        target.userGetCodeTextView = null;
        target.userPasswordEditText = null;
        target.userConfirmPasswordEditText = null;
        target.registerNext = null;
        target.agreementCheck = null;
    }
}
