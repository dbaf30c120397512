/*
 * Wires HomeFragment's bound fields and click handlers to views in the fragment's layout. bind
 * looks up each view by resource id, casts it to the field's type and stores it on the target.
 * Seven of the views also get a click listener that forwards to mTextClick, and one more forwards
 * to loadMore. unbind clears the stored fields. HomeFragment.createView calls ButterKnife.bind,
 * which runs bind, so every field below is set before createView reads it.
 */
package com.obbero.creditchecking.ui.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

/**
 * The type bound lets bind and unbind write the package-visible view fields of HomeFragment, or of
 * a subclass, directly.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per ButterKnife.bind call and fills fields in declaration order; a later lookup is
     * never reached if an earlier required view is missing.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source, and
        // the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.home_viewPage, "field 'homeTopVp'");
        // castView casts to the field's declared type, and a wrong widget type fails here with the
        // same field description.
        target.homeTopVp = finder.castView(view, R.id.home_viewPage, "field 'homeTopVp'");
        view = finder.findRequiredView(source, R.id.home_bottom_vp, "field 'homeBottomVp'");
        target.homeBottomVp = finder.castView(view, R.id.home_bottom_vp, "field 'homeBottomVp'");
        view = finder.findRequiredView(source, R.id.home_gridview, "field 'homeGridView'");
        target.homeGridView = finder.castView(view, R.id.home_gridview, "field 'homeGridView'");
        view = finder.findRequiredView(source, R.id.check_before, "field 'btnCheckBefore' and method 'mTextClick'");
        target.btnCheckBefore = finder.castView(view, R.id.check_before, "field 'btnCheckBefore'");
        // DebouncingOnClickListener drops a click that arrives right after another handled click,
        // so rapid double taps reach mTextClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mTextClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.check_middle, "field 'btnCheckMiddle' and method 'mTextClick'");
        target.btnCheckMiddle = finder.castView(view, R.id.check_middle, "field 'btnCheckMiddle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mTextClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.check_after, "field 'btnCheckAfter' and method 'mTextClick'");
        target.btnCheckAfter = finder.castView(view, R.id.check_after, "field 'btnCheckAfter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mTextClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.userCount, "field 'userCount' and method 'mTextClick'");
        target.userCount = finder.castView(view, R.id.userCount, "field 'userCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mTextClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.weekCount, "field 'weekCount' and method 'mTextClick'");
        target.weekCount = finder.castView(view, R.id.weekCount, "field 'weekCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mTextClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.amtTotal, "field 'amtTotal' and method 'mTextClick'");
        target.amtTotal = finder.castView(view, R.id.amtTotal, "field 'amtTotal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mTextClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.location, "field 'Location' and method 'mTextClick'");
        target.Location = finder.castView(view, R.id.location, "field 'Location'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mTextClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'");
        target.idGallery = finder.castView(view, R.id.id_gallery, "field 'idGallery'");
        // This view has no field, only a listener, so unbind has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.item_see_more, "method 'loadMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadMore(v);
            }
        });
    }

    /**
     * Clears all eleven fields set in bind; the click listeners attached in bind are left on their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.homeTopVp = null;
        target.homeBottomVp = null;
        target.homeGridView = null;
        target.btnCheckBefore = null;
        target.btnCheckMiddle = null;
        target.btnCheckAfter = null;
        target.userCount = null;
        target.weekCount = null;
        target.amtTotal = null;
        target.Location = null;
        target.idGallery = null;
    }
}
