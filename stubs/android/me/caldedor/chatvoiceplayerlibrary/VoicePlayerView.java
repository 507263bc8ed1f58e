// Stand-in for ChatVoicePlayer (com.github.JagarYousef:ChatVoicePlayer, not served by any registry here): a voice message player view over a MediaPlayer.
package me.caldedor.chatvoiceplayerlibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

/**
 * Play/pause button, seek bar and time of one voice message. The player is shared with the other
 * voice messages of the list: before playing, the callback hands out a fresh one.
 */
public class VoicePlayerView extends LinearLayout {

    /** Tells the list which message plays and lets it reset the shared player. */
    public interface MediaPlayerCallback {
        void onPlayStarted();

        void onPlayFinished();

        MediaPlayer clearMediaPlayer();
    }

    /** Asks the list whether a tap should select the message instead of playing it. */
    public interface SelectionModeCallback {
        boolean isSelectionMode();
    }

    public final ImageView playButton;
    public final ProgressBar loadingProgress;
    public final TextView loadingText;
    private final SeekBar seekBar;
    private final TextView timeText;

    private MediaPlayer mediaPlayer;
    private MediaPlayerCallback callback;
    private SelectionModeCallback selectionModeCallback;
    private String path;
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (playing && mediaPlayer != null) {
                try {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    timeText.setText(formatTime(mediaPlayer.getCurrentPosition() / 1000));
                } catch (IllegalStateException ignored) {
                    return;
                }
                handler.postDelayed(this, 200);
            }
        }
    };

    public VoicePlayerView(Context context) {
        this(context, null);
    }

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setContentDescription("play");
        addView(playButton, new LayoutParams(size, size));
        loadingProgress = new ProgressBar(context);
        loadingProgress.setVisibility(GONE);
        addView(loadingProgress, new LayoutParams(size, size));
        loadingText = new TextView(context);
        loadingText.setVisibility(GONE);
        addView(loadingText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        timeText = new TextView(context);
        timeText.setText(formatTime(0));
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        playButton.setOnClickListener(v -> {
            if (selectionModeCallback != null && selectionModeCallback.isSelectionMode()) {
                performClick();
            } else if (playing) {
                pause();
            } else {
                play();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && playing && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /** m:ss of a duration in seconds. */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void setIsSelectionModeCallback(SelectionModeCallback callback) {
        this.selectionModeCallback = callback;
    }

    /**
     * The file to play. When this view is the one that owns the shared player, a running playback
     * keeps showing its progress; otherwise the view shows the stopped state.
     */
    public void setAudio(String path, boolean ownsPlayer) {
        this.path = path;
        loadingProgress.setVisibility(GONE);
        loadingText.setVisibility(GONE);
        playButton.setVisibility(VISIBLE);
        boolean running = false;
        try {
            running = ownsPlayer && mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException ignored) {
        }
        playing = running;
        playButton.setImageResource(running ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressUpdater);
        if (running) {
            seekBar.setMax(mediaPlayer.getDuration());
            handler.post(progressUpdater);
        } else {
            seekBar.setProgress(0);
            timeText.setText(formatTime(0));
        }
    }

    /** Shows the download progress (percent) in place of the play button. */
    public void setLoadingProgress(int percent) {
        playButton.setVisibility(GONE);
        loadingProgress.setVisibility(VISIBLE);
        loadingText.setVisibility(VISIBLE);
        loadingText.setText(percent + "%");
    }

    private void play() {
        if (path == null) return;
        if (callback != null) mediaPlayer = callback.clearMediaPlayer();
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        final MediaPlayer player = mediaPlayer;
        try {
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                seekBar.setMax(mp.getDuration());
                mp.seekTo(seekBar.getProgress());
                mp.start();
                playing = true;
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                handler.post(progressUpdater);
                if (callback != null) callback.onPlayStarted();
            });
            player.setOnCompletionListener(mp -> {
                stopped();
                seekBar.setProgress(0);
                if (callback != null) callback.onPlayFinished();
            });
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            stopped();
        }
    }

    private void pause() {
        try {
            if (mediaPlayer != null) mediaPlayer.pause();
        } catch (IllegalStateException ignored) {
        }
        stopped();
    }

    private void stopped() {
        playing = false;
        handler.removeCallbacks(progressUpdater);
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void setPlayPauseColor(int color) {
        playButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setPlayProgressbarColor(int color) {
        loadingProgress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setSeekBarProgressColor(int color) {
        seekBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setSeekBarThumbColor(int color) {
        seekBar.setThumbTintList(ColorStateList.valueOf(color));
    }

    public void setVisualizationPlayedColor(int color) {
        timeText.setTextColor(color);
    }
}
