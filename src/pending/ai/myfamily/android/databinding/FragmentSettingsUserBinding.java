/*
 * Abstract binding for a user settings layout that keeps seven widgets as public final fields: an
 * ImageView, two SwitchCompats, a RecyclerView, two Chips and an AppCompatSpinner. The constructor
 * assigns each one once, screen code reads them directly, and a subclass carries the rebind
 * bookkeeping.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public abstract class FragmentSettingsUserBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final SwitchCompat enableSwitch;
    public final RecyclerView userList;
    public final Chip chipFirst;
    public final AppCompatSpinner accountSpinner;
    public final Chip chipSecond;
    public final SwitchCompat toggleSwitch;

    public FragmentSettingsUserBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView avatarView
        , SwitchCompat enableSwitch
        , RecyclerView userList
        , Chip chipFirst
        , AppCompatSpinner accountSpinner
        , Chip chipSecond
        , SwitchCompat toggleSwitch
    ) {
        // A local field count of 0 tells ViewDataBinding to observe no fields; the widget fields
        // stay null until the assignments that follow this call.
        super(_bindingComponent, _root, 0);
        this.avatarView = avatarView;
        this.enableSwitch = enableSwitch;
        this.userList = userList;
        this.chipFirst = chipFirst;
        this.accountSpinner = accountSpinner;
        this.chipSecond = chipSecond;
        this.toggleSwitch = toggleSwitch;
    }

}
