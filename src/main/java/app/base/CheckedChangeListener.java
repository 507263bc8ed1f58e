/*
 * Routes the checked-state changes of several unrelated toggles through one listener class, with
 * `type` choosing the branch and `target` holding the screen whose state it writes. The `target`
 * passed to the constructor must be the class the chosen branch casts to, or the cast throws
 * ClassCastException on the first toggle. A branch does one of three things: it writes a plain
 * field on the screen, saves a place, or pushes the new state into a view model's live data.
 */
package app.base;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import app.calendar.ColorSchemeHelper;
import app.group.ui.GroupAddFragment;
import app.settings.modal.PinOnFragment;
import app.util2.AppUtils;

import androidx.core.content.ContextCompat;

/**
 * `type` picks the handler: 0 is the splash start checkbox, 1 the task image flag, 2 the private
 * group flag, 3 the place public switch, 4 the PIN switch; other values do nothing.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    // selects which of the callbacks below this instance runs
    public final int type;

    /**
     * Screen that owns the toggle, cast in each branch to the type that the `type` value requires.
     */
    public final Object target;

    public CheckedChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        switch (type) {
            case 0:
                SplashActivity activity = (SplashActivity) target;
                // The start button can be used only while the box is checked. Its background gets
                // the theme color when enabled and light gray when not, so its look follows the
                // enabled state.
                activity.binding2.startButton.setEnabled(isChecked);
                if (isChecked) {
                    AppUtils.tintDrawable(activity.binding2.startButton.getBackground(),
                            ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(activity)));
                } else {
                    Drawable background = activity.binding2.startButton.getBackground();
                    AppUtils.tintDrawable(background,
                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.LightGray)));
                }
                break;
            case 1:
                TasksActivity activity2 = (TasksActivity) target;
                // This only records the state on the activity; nothing else happens until the
                // activity reads the field.
                activity2.calendarSync = isChecked;
                break;
            case 2:
                GroupAddFragment fragment = (GroupAddFragment) target;
                fragment.privateGroup = isChecked;
                break;
            case 3:
                AddEditPlaceFragment fragment2 = (AddEditPlaceFragment) target;
                Place place = fragment2.place;
                // Saves only when a place is loaded and the switch now differs from its stored
                // public flag. Setting the switch to the value the place already has therefore
                // triggers no save.
                if (place != null && (isChecked != place.isPublic())) {
                    fragment2.saveUpdatedPlace();
                }
                break;
            case 4:
                PinOnFragment fragment3 = (PinOnFragment) target;
                // A null live-data value counts as false here. The value is written only when it
                // differs. For example, a stored null with the switch turned off gives false ==
                // false and no write, so observers are not notified again with the state they
                // already hold.
                boolean changing = Boolean.TRUE.equals(fragment3.viewModel.emergencyPinSet.getValue());
                if (changing != isChecked) {
                    fragment3.viewModel.emergencyPinSet.setValue(isChecked);
                }
                break;
            default:
                break;
        }
    }
}
