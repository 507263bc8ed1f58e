/*
 * Shows one image full screen and toggles the toolbar and control overlay each time the image is
 * tapped. The image is loaded from the "INTENT_IMAGE" and "INTENT_PRIVATE_KEY" intent extras.
 * Shared state is the controlsVisible flag plus one main-thread Handler that runs the hide, show
 * and post-create runnables. Each toggle path removes the opposite runnable before posting its
 * own, so an earlier pending action cannot undo a newer one.
 */
package ai.myfamily.android.view.activities.chat;

import ai.myfamily.android.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.listeners.FullscreenRunnable;
import app.ui.listeners.MultiClickListener;
import app.ui.listeners.TouchListener;

import app.calendar.AvatarLoadCallback;

public class FullscreenImageActivity extends AppCompatActivity {

    public static final int NONE = 0;

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread and may touch
     * views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FullscreenRunnable hideRunnable = new FullscreenRunnable(this,0);
    public final FullscreenRunnable showRunnable = new FullscreenRunnable(this,1);
    public final FullscreenRunnable postCreateRunnable = new FullscreenRunnable(this,2);
    public final TouchListener toolbarTouchListener = new TouchListener(this,0);

    public View controlsView;
    /**
     * Flipped at the moment of the tap, while the matching runnable's visual change runs later, so
     * a quick second tap already sees the new state.
     */
    public boolean controlsVisible;
    public View contentView;

    public AvatarLoadCallback imageLoader;

    // Lets listeners run the default back handling of this screen.
    public static void goBack(FullscreenImageActivity activity) {
        activity.superOnBackPressed();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_image);

        controlsVisible = true;
        controlsView = findViewById(R.id.fullscreen_content_controls);
        contentView = findViewById(R.id.fullscreen_content);

        getWindow().setStatusBarColor((ContextCompat.getColor(this,R.color.black)));

        imageLoader = new AvatarLoadCallback(this,4);

        imageLoader.load((ImageView) contentView,getIntent().getStringExtra("INTENT_IMAGE"),getIntent().getStringExtra("INTENT_PRIVATE_KEY"),null);
        contentView.setOnClickListener(view -> {
            if (controlsVisible) {
                hideControls();
            } else {
                controlsVisible = true;
                // A hide posted by hideControls less than 300 ms ago is still pending; removing it
                // stops it from firing after this show.
                handler.removeCallbacks(hideRunnable);
                handler.post(showRunnable);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnTouchListener(toolbarTouchListener);
        toolbar.setNavigationOnClickListener(new MultiClickListener(this,0));
    }

    /**
     * Hides the action bar (skipped when the theme provides none) and the controls at once. It
     * then cancels any pending show and runs hideRunnable after 300 ms.
     */
    public final void hideControls() {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }
        controlsView.setVisibility(View.GONE);
        controlsVisible = false;
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(hideRunnable, 300);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Removing first keeps at most one pending post-create run if onPostCreate is called again
        // before the 100 ms pass.
        handler.removeCallbacks(postCreateRunnable);
        handler.postDelayed(postCreateRunnable, 100);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
