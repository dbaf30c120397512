/*
 * Connects the fragment's layout to UserFragment. bind looks up each view it needs under source by
 * resource id, stores eight of them as fields and gives thirteen a click listener. Every listener
 * forwards to the fragment's single mClickListener, which then branches on the view id. Five views
 * are both stored and clickable: the head image, the company entry, both role tabs and the invite
 * code. unbind nulls the eight stored fields so the fragment drops its references to the layout.
 */
package com.obbero.creditchecking.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbero.creditchecking.R;

/**
 * T is bounded to UserFragment so the binder can assign its package-visible view fields and call
 * mClickListener directly.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup, so each listener attaches to the view found just
    // before it; source is the root passed to ButterKnife.bind, here the inflated layout.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    // Removing any of these ids from the layout therefore breaks binding at once, rather than
    // leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.user_head_image, "field 'userHead' and method 'mClickListener'");
    // castView converts the found view to the field's declared type, ImageView here; a view of
    // another type fails with the field description instead of being assigned.
    target.userHead = finder.castView(view, R.id.user_head_image, "field 'userHead'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. A quick double tap therefore opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured as final, so each handler reaches the same fragment instance that was
        // passed to this bind call.
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_user, "field 'companyUser' and method 'mClickListener'");
    target.companyUser = finder.castView(view, R.id.company_user, "field 'companyUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    // The underline views are only shown and hidden, so they stay plain View with no cast and no
    // listener.
    target.textUserLine = finder.findRequiredView(source, R.id.text_user_line, "field 'textUserLine'");
    view = finder.findRequiredView(source, R.id.text_user, "field 'textUser' and method 'mClickListener'");
    target.textUser = finder.castView(view, R.id.text_user, "field 'textUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    // userName is display-only, so it is found and cast but gets no click handler.
    target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.my_register_code, "field 'my_register_code' and method 'mClickListener'");
    target.my_register_code = finder.castView(view, R.id.my_register_code, "field 'my_register_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_company, "field 'textCompany' and method 'mClickListener'");
    target.textCompany = finder.castView(view, R.id.text_company, "field 'textCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    target.textCompanyLine = finder.findRequiredView(source, R.id.text_company_line, "field 'textCompanyLine'");
    // From here on the views are click-only: nothing is stored on the fragment, and only the
    // listener uses the view.
    view = finder.findRequiredView(source, R.id.login_publish, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_request_person, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_perfect, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_vip, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_help, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_setting, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_out, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_about, "method 'mClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickListener(v);
      }
    });
  }

  /**
   * Clears exactly the eight fields assigned in bind, so the fragment must not use those views
   * after this call.
   */
  @Override
  public void unbind(T target) {
    target.userHead = null;
    target.companyUser = null;
    target.textUserLine = null;
    target.textUser = null;
    target.userName = null;
    target.my_register_code = null;
    target.textCompany = null;
    target.textCompanyLine = null;
  }
}
