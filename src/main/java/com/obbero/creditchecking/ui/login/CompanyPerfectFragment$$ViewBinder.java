/*
 * Connects a CompanyPerfectFragment to its inflated layout. bind looks up six views by id and
 * casts them into the fragment's fields. It also attaches debounced click listeners to the image,
 * the register button and the address row, and all three call the fragment's single
 * mClickListener. unbind later clears the same six fields so the fragment no longer holds those
 * views.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class CompanyPerfectFragment$$ViewBinder<T extends CompanyPerfectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error message. castView then casts the view to the field's declared type.
        target.registerName = finder.castView((View) finder.findRequiredView(source, R.id.register_company_name, "field 'registerName'"), R.id.register_company_name, "field 'registerName'");
        target.userAddressEditText = finder.castView((View) finder.findRequiredView(source, R.id.register_address, "field 'userAddressEditText'"), R.id.register_address, "field 'userAddressEditText'");
        target.userPhoneEditText = finder.castView((View) finder.findRequiredView(source, R.id.register_phone, "field 'userPhoneEditText'"), R.id.register_phone, "field 'userPhoneEditText'");
        // One lookup serves both the field and the click listener, so the stored view and the
        // wired view are the same instance.
        View view = (View) finder.findRequiredView(source, R.id.company_img, "field 'company_img' and method 'mClickListener'");
        target.company_img = finder.castView(view, R.id.company_img, "field 'company_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mClickListener(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'mClickListener'");
        target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mClickListener(clicked);
            }
        });
        target.registerCode = finder.castView((View) finder.findRequiredView(source, R.id.register_company_code, "field 'registerCode'"), R.id.register_company_code, "field 'registerCode'");
        ((View)finder.findRequiredView(source,R.id.rl_address,"method 'mClickListener'")).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.mClickListener(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped here; the listeners attached in bind stay on the
        // views.
        target.registerName = null;
        target.userAddressEditText = null;
        target.userPhoneEditText = null;
        target.company_img = null;
        target.registerBtn = null;
        target.registerCode = null;
    }
}
