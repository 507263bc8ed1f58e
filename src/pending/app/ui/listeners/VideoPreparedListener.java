package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.FullscreenVideoActivity;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import me.caldedor.chatvoiceplayerlibrary.VoicePlayerView;

import ph.e_2;
import ph.g_2;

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
                int none = FullscreenVideoActivity.NONE;
                FullscreenVideoActivity fullscreenVideoActivity = (FullscreenVideoActivity)this.target;
                fullscreenVideoActivity.getClass();
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                int widthPixels = fullscreenVideoActivity.getResources().getDisplayMetrics().widthPixels;
                int heightPixels = fullscreenVideoActivity.getResources().getDisplayMetrics().heightPixels;
                // Scale the video to fit the screen while keeping its aspect ratio
                float scale = Math.min((float)widthPixels / (float)videoWidth, (float)heightPixels / (float)videoHeight);
                ViewGroup.LayoutParams layoutParams = fullscreenVideoActivity.binding.videoView.getLayoutParams();
                layoutParams.width = (int)((float)videoWidth * scale);
                layoutParams.height = (int)((float)videoHeight * scale);
                fullscreenVideoActivity.binding.videoView.setLayoutParams(layoutParams);
                break;

            default:
                VoicePlayerView view = ((e_2)this.target).b;
                // getDuration is in milliseconds.
                view.O.setMax(mp.getDuration());
                // T gets a maximum only while it is VISIBLE.
                if (view.T.getVisibility() == View.VISIBLE) {
                    view.T.setMax(mp.getDuration());
                }

                // Integer division truncates to whole seconds, e.g. 125400 ms gives 125.
                view.P.setText(VoicePlayerView.a(mp.getDuration() / 1000));
                if (view.Q != null) {
                    // Seeking comes before start so playback begins at O's current progress; it is
                    // skipped when Q is null.
                    view.Q.seekTo(view.O.getProgress());
                    view.Q.start();
                }

                view.e();
                g_2 playListener = view.b0;
                // The play listener is optional.
                if (playListener != null) {
                    playListener.onPlayStarted();
                }
        }

    }
}
