/*
 * Click handler whose int type picks a navigation action. Types 5 and 6 go to the second and third
 * onboarding steps, and 10 to 12 open permission, drive and user settings. Types 7 to 9 and every
 * type above 12 pop the back stack. The controller is looked up from the clicked view, so the view
 * must sit inside a navigation host, or findNavController throws IllegalStateException.
 */
package app.base;

import ai.myfamily.android.R;

import android.view.View;

import androidx.navigation.Navigation;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;

    public NavigationClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            // Cases 0 to 4 intentionally do nothing.
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                Navigation.findNavController(v).navigate(R.id.onboardFragmentStep2, null);
                break;
            case 6:
                Navigation.findNavController(v).navigate(R.id.onboardFragmentStep3, null);
                break;
            case 7:
                Navigation.findNavController(v).popBackStack();
                break;
            case 8:
                Navigation.findNavController(v).popBackStack();
                break;
            case 9:
                Navigation.findNavController(v).popBackStack();
                break;
            case 10:
                Navigation.findNavController(v).navigate(R.id.permissionSettingsFragment, null);
                break;
            case 11:
                Navigation.findNavController(v).navigate(R.id.driveSettingsFragment, null);
                break;
            case 12:
                Navigation.findNavController(v).navigate(R.id.userSettingsFragment, null);
                break;
            default:
                Navigation.findNavController(v).popBackStack();
                break;
        }
    }
}
