/*
 * Once the media player is prepared, resizes the fullscreen video view so the video fills as much
 * of the display as it can without changing its aspect ratio; only kind 0 acts.
 */
package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.FullscreenVideoActivity;

import android.media.MediaPlayer;
import android.view.ViewGroup;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    public VideoPreparedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.kind) {
            case 0:
                FullscreenVideoActivity fullscreenVideoActivity = (FullscreenVideoActivity)this.target;
                fullscreenVideoActivity.getClass();
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                int widthPixels = fullscreenVideoActivity.getResources().getDisplayMetrics().widthPixels;
                int heightPixels = fullscreenVideoActivity.getResources().getDisplayMetrics().heightPixels;
                // Scale the video to fit the screen while keeping its aspect ratio
                float scale = Math.min((float)widthPixels / (float)videoWidth, (float)heightPixels / (float)videoHeight);
                ViewGroup.LayoutParams layoutParams = fullscreenVideoActivity.binding.videoView.getLayoutParams();
                // The smaller ratio wins so neither side exceeds the display. Example: a 1080x1920
                // display and a 1920x1080 video give ratios 0.5625 and about 1.78, so scale 0.5625
                // and a 1080x607 view, the height truncated by the int cast.
                layoutParams.width = (int)((float)videoWidth * scale);
                layoutParams.height = (int)((float)videoHeight * scale);
                fullscreenVideoActivity.binding.videoView.setLayoutParams(layoutParams);
                break;

        }

    }
}
