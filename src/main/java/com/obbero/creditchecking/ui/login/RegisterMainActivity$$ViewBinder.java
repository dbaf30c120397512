/*
 * Binds the registration screen's two tab labels and its title onto the activity's fields. Clicks
 * on both labels and on the toolbar's left button all go to the one processBack handler, which
 * tells them apart by view id. Each listener is debounced, so rapid repeated taps are dropped.
 * unbind clears the three fields and leaves the listeners in place.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class RegisterMainActivity$$ViewBinder<T extends RegisterMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same found view fills the field and gets the listener, so the listener must be
        // attached before view is reassigned on the next lookup.
        view = (View) finder.findRequiredView(source, R.id.register_person, "field 'registerPerson' and method 'processBack'");
        target.registerPerson = finder.castView(view, R.id.register_person, "field 'registerPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.processBack(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.register_company, "field 'registerCompany' and method 'processBack'");
        target.registerCompany = finder.castView(view, R.id.register_company, "field 'registerCompany'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.processBack(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // The left button has no field; it is looked up only to attach the click listener.
        view = (View) finder.findRequiredView(source, R.id.toolbar_left, "method 'processBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.processBack(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.registerPerson = null;
        target.registerCompany = null;
        target.toolbarTitle = null;
    }
}
