/*
 * Serves the group selection screen in two roles: it loads group icons through
 * AppUtils.loadIconImage and answers the group popup menu. The profile item switches to
 * SettingsActivity and finishes the current screen; the filter item builds a sort-order dialog,
 * tints its controls with the theme color, preselects the master's stored groupSortType and wires
 * the three options, save button and title to listeners that share the one dialog builder.
 * onMenuItemClick returns false for every item.
 */
package app.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.ChoiceDialogBinding;
import app.calendar.ColorSchemeHelper;
import app.callbacks.CallbackDispatcher;
import app.common.NotificationHelper;
import app.ui.dialog.DelegatingClickListener;
import app.ui.dialog.EventBuilder;
import app.util2.AppUtils;

import model.ChatSortType;

import app.image.ImageLoadListener;

public final class GroupMenuHandler implements ImageLoadListener, PopupMenu.OnMenuItemClickListener {

    public final SelectGroupActivity activity;


    public GroupMenuHandler(SelectGroupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void loadImage(ImageView _imageView, String _str1, String _str2, Object _defaultResId) {
        int mode = SelectGroupActivity.defaultSortMode;
        SelectGroupActivity host = activity;

        NotificationHelper.log(Log.DEBUG, "SelectGroupActivity", "loadImage:            " + _str2);
        // Only the presence of the master private key is logged, as "[hidden]" or "null", never
        // the key itself.
        String str2 = "loadImage: masterKey: " + (host.sessionViewModel.getMaster().getPrivateKey() != null ? "[hidden]" : "null");
        NotificationHelper.log(Log.DEBUG, "SelectGroupActivity", str2);
        AppUtils.loadIconImage(host, _imageView, _str1, _str2, (Integer) _defaultResId, new CallbackDispatcher(9, host, _str1));
    }

    @Override
    public final boolean onMenuItemClick(MenuItem _item) {
        int mode = SelectGroupActivity.defaultSortMode;
        SelectGroupActivity host = activity;

        // Item ids other than profile and filter do nothing.
        if (_item.getItemId() == R.id.group_profile_menu) {
            host.startActivity(new Intent(host, SettingsActivity.class));
            host.finish();
        } else if (_item.getItemId() == R.id.group_filter_menu) {
            // EventBuilder exposes its context, dialog, window and binding as public fields, which
            // the steps below fill in order: binding first, then the content view, then tints and
            // listeners.
            final var sortDialog = new EventBuilder(host);
            LayoutInflater inflater = LayoutInflater.from((Context) sortDialog.context);
            int defaultChoice = ChoiceDialogBinding.defaultChoice;
            // Inflated with no parent and attachToRoot false, so the root is attached only through
            // setContentView on the dialog.
            ViewDataBinding inflated = (ChoiceDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_group_sort, null, false);
            sortDialog.binding = inflated;
            ((Dialog) sortDialog.dialog).setContentView(inflated.getRoot());
            ((Window) sortDialog.window).setGravity(Gravity.CENTER);
            ChoiceDialogBinding binding = (ChoiceDialogBinding) sortDialog.binding;
            // The save button and all three options take the same theme color, each read from its
            // binding root's context.
            binding.saveButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding.getRoot().getContext())));
            ChoiceDialogBinding binding1 = (ChoiceDialogBinding) sortDialog.binding;
            binding1.optionOneView.setButtonTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding1.getRoot().getContext())));
            ChoiceDialogBinding binding2 = (ChoiceDialogBinding) sortDialog.binding;
            binding2.optionThreeView.setButtonTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding2.getRoot().getContext())));
            ChoiceDialogBinding binding3 = (ChoiceDialogBinding) sortDialog.binding;
            binding3.optionTwoView.setButtonTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding3.getRoot().getContext())));
            ((ChoiceDialogBinding) sortDialog.binding).optionOneView.setOnClickListener(new GroupDialogClickListener(sortDialog, 1));
            ((ChoiceDialogBinding) sortDialog.binding).optionThreeView.setOnClickListener(new GroupDialogClickListener(sortDialog, 3));
            ((ChoiceDialogBinding) sortDialog.binding).optionTwoView.setOnClickListener(new GroupDialogClickListener(sortDialog, 2));
            ((Dialog) sortDialog.dialog).setCancelable(true);
            ((Window) sortDialog.window).setGravity(Gravity.CENTER);
            // Preselects the option matching the stored sort type; any other value skips
            // preselection.
            ChatSortType sortType = host.sessionViewModel.getMaster().groupSortType;
            switch (sortType) {
                case TYPE_AZ:
                    sortDialog.selectAzOrder();
                    break;
                case TYPE_ZA:
                    sortDialog.selectZaOrder();
                    break;
                case TYPE_LATEST_MESSAGE:
                    sortDialog.selectLatestOrder();
                    break;
                default:
                    break;
            }

            // Save goes through DispatchingClickListener type 0 wrapped in
            // DelegatingClickListener; the title uses GroupDialogClickListener type 0.
            DispatchingClickListener saveAction = new DispatchingClickListener(0, host, sortDialog);
            ((ChoiceDialogBinding) sortDialog.binding).saveButton.setOnClickListener(new DelegatingClickListener(saveAction, 1));
            GroupDialogClickListener titleAction = new GroupDialogClickListener(sortDialog, 0);
            ((ChoiceDialogBinding) sortDialog.binding).titleView.setOnClickListener(new DelegatingClickListener(titleAction, 0));
            // Shown only after every tint, listener and selection is in place.
            sortDialog.show();
        }

        // Reports the item as not consumed, even after handling profile or filter.
        return false;
    }
}
