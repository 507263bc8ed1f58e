/*
 * Keeps final references to a video view, a progress bar and a toolbar for a data-bound layout. A
 * subclass finds them, and the constructor stores them and tells the base class that no fields are
 * observed.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

public abstract class VideoBaseBinding extends androidx.databinding.ViewDataBinding
{

    public final VideoView videoView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    public VideoBaseBinding(Object obj, View view, VideoView videoView, ProgressBar progressBar, Toolbar toolbar)
    {
        super(obj, view, 0);
        this.videoView = videoView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
