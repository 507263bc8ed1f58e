package clicks;

import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;

import android.content.Intent;
import android.view.View;

/**
 * Buttons of the premium screen: 0 opens the subscription help page, any other value goes back.
 */
public final class ClickAction implements View.OnClickListener {
    public final PremiumNewActivity activity;
    public final int type;

    public ClickAction(PremiumNewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("intent_destination", "subscription");
                activity.startActivity(intent);
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
