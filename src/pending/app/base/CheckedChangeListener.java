package app.base;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.calendar.ColorSchemeHelper;
import app.group.ui.GroupAddFragment;
import app.settings.modal.ModalPinOnFragment;
import app.util2.AppUtils;

import app.holder.a_2;
import app.holder.b_2;
import app.holder.i_2;

import compat.ColorResolver;
import compat.ColorResources;

/**
 * `type` picks the handler: 0 is the splash start checkbox, 1 the task image flag, 2 the private
 * group flag, 3 the place public switch, 4 the PIN switch, and any other value a Chip.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    // selects which of the callbacks below this instance runs
    public final int type;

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
                activity.binding2.startButton.setEnabled(isChecked);
                // The start button is enabled only while the box is checked. Its tint follows that
                // state: the theme color when enabled, light gray when disabled.
                if (isChecked) {
                    AppUtils.tintDrawable(activity.binding2.startButton.getBackground(),
                            ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(activity)));
                } else {
                    Drawable background = activity.binding2.startButton.getBackground();
                    Object lock = ColorResolver.LOCK;
                    AppUtils.tintDrawable(background,
                            ColorStateList.valueOf(ColorResources.getColor(activity, R.color.LightGray)));
                }
                break;
            case 1:
                TasksActivity activity2 = (TasksActivity) target;
                activity2.hasImage = isChecked;
                break;
            case 2:
                GroupAddFragment fragment = (GroupAddFragment) target;
                fragment.privateGroup = isChecked;
                break;
            case 3:
                AddEditPlaceFragment fragment2 = (AddEditPlaceFragment) target;
                Place place = fragment2.place;
                // A save happens only when the switch differs from the stored value, so setting it
                // to the place's current value saves nothing. A null place never saves.
                if (place != null && (isChecked != place.isPublic())) {
                    fragment2.saveUpdatedPlace();
                }
                break;
            case 4:
                ModalPinOnFragment fragment3 = (ModalPinOnFragment) target;
                boolean changing = fragment3.viewModel.switchChecked.d();
                // The value is written back only when it differs, so setting the switch from that
                // same value does not write it again.
                if (changing != isChecked) {
                    fragment3.viewModel.switchChecked.l(isChecked);
                }
                break;
            default:
                // For a Chip, the selection handling below runs first, then the chip's own
                // listener if one is set. d() runs only when the preceding check returns true.
                Chip chip = (Chip) target;
                if (chip.s != null) {
                    i_2 selectionListener = chip.s;
                    a_2 ownerImpl = (a_2) selectionListener;
                    if (isChecked) {
                        if (((b_2) ownerImpl.b).a(chip)) {
                            ((b_2) ownerImpl.b).d();
                        }
                    } else {
                        b_2 delegate = (b_2) ownerImpl.b;
                        if (delegate.e(chip, delegate.e)) {
                            ((b_2) ownerImpl.b).d();
                        }
                    }
                }
                if (chip.i != null) {
                    chip.i.onCheckedChanged(arg0, isChecked);
                }
                break;
        }
    }
}
