/*
 * Looks up the four views that VideoActivity uses by their layout ids and assigns them to its
 * fields. It throws an exception if any view is missing or has the wrong type, and unbind later
 * clears those fields again.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.gmy.R;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  protected T target;

  public VideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These fields are the ones VideoActivity reads in initView, so activity_video must contain
    // all four ids.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoView'", VideoView.class);
    target.backIb = Utils.findRequiredViewAsType(source, R.id.backIb, "field 'backIb'", ImageButton.class);
    target.videoBackLl = Utils.findRequiredViewAsType(source, R.id.video_backLl, "field 'videoBackLl'", LinearLayout.class);
    target.videoweb = Utils.findRequiredViewAsType(source, R.id.videoweb, "field 'videoweb'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.backIb = null;
    target.videoBackLl = null;
    target.videoweb = null;

    this.target = null;
  }
}
