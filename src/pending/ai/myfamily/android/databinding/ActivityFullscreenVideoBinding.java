/*
 * Abstract binding that exposes three views of a video screen, a VideoView, a ProgressBar and a
 * Toolbar, as final fields set once by a subclass constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFullscreenVideoBinding extends ViewDataBinding {
  public final VideoView videoView;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public ActivityFullscreenVideoBinding(DataBindingComponent _bindingComponent, View _root,
      VideoView videoView, ProgressBar progressBar, Toolbar toolbar) {
    // Zero observable local fields are declared.
    super(_bindingComponent, _root, 0);
    this.videoView = videoView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }
}
