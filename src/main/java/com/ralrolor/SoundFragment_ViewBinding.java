/*
 * Connects a SoundFragment to its inflated layout. The constructor looks up the list by id and
 * stores it in the fragment's recyclerView field, and unbind later sets that field back to null so
 * the fragment stops holding the view.
 */
package com.ralrolor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the fragment's list from its layout.
 */
public class SoundFragment_ViewBinding implements Unbinder {
  private SoundFragment target;

  @UiThread
  public SoundFragment_ViewBinding(SoundFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view is not a
    // RecyclerView, and the quoted field name goes into that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSound, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Can run only once. A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
