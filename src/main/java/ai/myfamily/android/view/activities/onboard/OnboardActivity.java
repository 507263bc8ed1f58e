package ai.myfamily.android.view.activities.onboard;

import ai.myfamily.android.R;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

/**
 * Hosts the onboarding layout drawn edge to edge under a transparent status bar, with a white
 * navigation bar and dark system icons.
 */
public class OnboardActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);

        // Прозрачный status bar
        setTransparentStatusBar();

        // Белая панель навигации
        getWindow().setNavigationBarColor(Color.WHITE);

        // Разметка под status bar, тёмные иконки status bar и кнопок навигации
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }


}
