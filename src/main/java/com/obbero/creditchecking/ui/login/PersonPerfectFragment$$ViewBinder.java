/*
 * Wires the profile-completion screen's views into a PersonPerfectFragment. bind looks up each
 * required view by resource id in source and casts it into the matching target field. It routes
 * clicks on the address field, the head image, register_btn and input_after to the target's
 * mBtnClickListener through debouncing listeners. unbind nulls the five view fields so the target
 * no longer references them, and leaves the click listeners on the views. The description strings
 * only show up in the finder's error when a required view is missing or has the wrong type.
 */
package com.obbero.creditchecking.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

public class PersonPerfectFragment$$ViewBinder<T extends PersonPerfectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.register_name, "field 'userNameEditText'");
        target.userNameEditText = finder.castView(view, R.id.register_name, "field 'userNameEditText'");
        view = finder.findRequiredView(source, R.id.register_code, "field 'registerode'");
        target.registerode = finder.castView(view, R.id.register_code, "field 'registerode'");
        view = finder.findRequiredView(source, R.id.register_id, "field 'userIdEditText'");
        target.userIdEditText = finder.castView(view, R.id.register_id, "field 'userIdEditText'");
        // One lookup serves both the field and the click binding, so the cast field and the
        // listener share the same view.
        view = finder.findRequiredView(source, R.id.register_address, "field 'userAddressEditText' and method 'mBtnClickListener'");
        target.userAddressEditText = finder.castView(view, R.id.register_address, "field 'userAddressEditText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mBtnClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage' and method 'mBtnClickListener'");
        target.userHeadImage = finder.castView(view, R.id.user_head_image, "field 'userHeadImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mBtnClickListener(p0);
            }
        });
        // register_btn and input_after get only a click handler and no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.register_btn, "method 'mBtnClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mBtnClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.input_after, "method 'mBtnClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mBtnClickListener(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.userNameEditText = null;
        target.registerode = null;
        target.userIdEditText = null;
        target.userAddressEditText = null;
        target.userHeadImage = null;
    }
}
