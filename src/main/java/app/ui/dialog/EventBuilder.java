package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import app.binding.ChoiceDialogBinding;

import model.ChatSortType;

/**
 * The group sort dialog of SelectGroupActivity: a plain Dialog with the three sort choices
 * (dialog_group_sort). The choice made is kept in selectedSortType until Save stores it.
 */
public final class EventBuilder {

    public final Object context;
    public final Object dialog;
    public final Object window;
    public ViewDataBinding binding;
    public Object selectedSortType;

    public EventBuilder(Context context) {
        this.context = context;
        Dialog sortDialog = new Dialog(context);
        sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog = sortDialog;
        this.window = sortDialog.getWindow();
    }

    public void selectAzOrder() {
        selectedSortType = ChatSortType.TYPE_AZ;
        ((ChoiceDialogBinding) binding).optionOneView.setChecked(true);
    }

    public void selectZaOrder() {
        selectedSortType = ChatSortType.TYPE_ZA;
        ((ChoiceDialogBinding) binding).optionThreeView.setChecked(true);
    }

    public void selectLatestOrder() {
        selectedSortType = ChatSortType.TYPE_LATEST_MESSAGE;
        ((ChoiceDialogBinding) binding).optionTwoView.setChecked(true);
    }

    public void show() {
        ((Dialog) dialog).show();
    }
}
