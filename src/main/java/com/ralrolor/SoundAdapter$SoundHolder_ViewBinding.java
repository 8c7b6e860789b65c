/*
 * Fills a SoundHolder's five view fields from its row layout by id and type when constructed, and
 * clears them on unbind. The target is set to null on unbind, so a second unbind throws.
 */
package com.ralrolor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SoundAdapter$SoundHolder_ViewBinding implements Unbinder {
  private SoundAdapter.SoundHolder target;

  @UiThread
  public SoundAdapter$SoundHolder_ViewBinding(SoundAdapter.SoundHolder target, View source) {
    this.target = target;

    // Each lookup also checks the view against the given class; a missing id or a view of another
    // type throws, with the quoted field text in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_sound, "field 'title'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play_sound, "field 'play'", ImageView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.play_downlaod, "field 'download'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time_sound, "field 'time'", TextView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.viewProgress, "field 'viewProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the field, so the holder's fields can still be
    // cleared below.
    SoundAdapter.SoundHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.play = null;
    target.download = null;
    target.time = null;
    target.viewProgress = null;
  }
}
