/*
 * Wires three buttons in a home fragment's view to the fragment's click methods. Each required
 * view is looked up by id, given a click listener that filters rapid repeat clicks and calls the
 * matching target method, and kept in a field. unbind detaches every listener and drops the stored
 * references, and it can run only once.
 */
package com.ralrolor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View btnLoginView;
  private View btnMoreView;
  private View btnWebsiteView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text goes into the
    // error message, so every id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'clickLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'clickMore'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_website, "method 'clickWebsite'");
    btnWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWebsite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings already cleared, so a second unbind throws instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnWebsiteView.setOnClickListener(null);
    btnWebsiteView = null;
  }
}
