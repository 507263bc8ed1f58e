/*
 * Opens one media item full screen, using the same "INTENT_IMAGE" and "INTENT_PRIVATE_KEY" extras
 * as the image screen, while a theme-tinted progress bar is shown. The uri and key go to a
 * MessageTask started on a new background thread, and the task is given this activity. goBack and
 * closeScreen both end in the default back handling.
 */
package ai.myfamily.android.view.activities.chat;

import ai.myfamily.android.R;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.binding.VideoBaseBinding;

import app.ui.listeners.FullscreenVideoClickListener;

import androidx.appcompat.app.AppCompatActivity;

import repository.MessageTask;

import app.calendar.ColorSchemeHelper;

public class FullscreenVideoActivity extends AppCompatActivity {

    public static final int NONE = 0;

    public VideoBaseBinding binding;

    // Both let listeners and tasks run the default back handling of this screen.
    public static void goBack(FullscreenVideoActivity activity) {
        activity.superOnBackPressed();
    }

    public static void closeScreen(FullscreenVideoActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (VideoBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_video);

        binding.toolbar.setNavigationOnClickListener(new FullscreenVideoClickListener(this,0));

        String uri = getIntent().getStringExtra("INTENT_IMAGE");
        String privateKey = getIntent().getStringExtra("INTENT_PRIVATE_KEY");

        // A toolbar holds one navigation listener, so this replaces the one set above and only the
        // listener with index 1 stays active.
        binding.toolbar.setNavigationOnClickListener(new FullscreenVideoClickListener(this,1));
        // Multiplying by black zeroes every RGB channel and then adds the theme color, so the
        // spinner's pixels all take the theme color and keep their own alpha.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, ColorSchemeHelper.getThemeColor(this)));
        new Thread(new MessageTask(this,uri,privateKey,7)).start();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
