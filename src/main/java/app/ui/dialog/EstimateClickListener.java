/*
 * Handles clicks in the rating dialog, with the constructor's type choosing the action: 0 and 1
 * dismiss, 3 to 6 and any other value set the rating from 1 to 5 and redraw the stars, and 2
 * submits. Submitting opens the app's store page for a high rating and an email chooser otherwise,
 * both started from the SettingsFragment held in the dialog's fragmentRef.
 */
package app.ui.dialog;

import ai.myfamily.android.view.fragments.settings.SettingsFragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class EstimateClickListener implements View.OnClickListener {
    public final int type;
    public final EstimateDialog dialog;

    public EstimateClickListener(EstimateDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                // Ratings 4 and 5 go to the store, 1 to 3 to email; since rating starts at 5, an
                // untouched dialog goes to the store.
                if(dialog.rating > 3) {
                    SettingsFragment fragment = (SettingsFragment) dialog.fragmentRef.target;
                    Uri uri = Uri.parse("market://details?id=" + fragment.requireContext().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        fragment.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName())));
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "support@app.example", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Estimate");
                    ((SettingsFragment) dialog.fragmentRef.target).startActivity(Intent.createChooser(intent, "Send Email"));
                }
                dialog.dismiss();
                break;
            case 3:
                dialog.rating = 1;
                dialog.updateStars();
                break;
            case 4:
                dialog.rating = 2;
                dialog.updateStars();
                break;
            case 5:
                dialog.rating = 3;
                dialog.updateStars();
                break;
            case 6:
                dialog.rating = 4;
                dialog.updateStars();
                break;
            // EstimateDialog passes 7 for the fifth star, which lands here and sets rating 5.
            default:
                dialog.rating = 5;
                dialog.updateStars();
                break;
        }
    }

}
