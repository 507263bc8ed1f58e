/*
 * Resets a text field's hint colour to gray on every focus change, gained or lost, undoing a red
 * error hint. The target is cast by kind: 0 for the group name field of GroupAddFragment and 1 for
 * the place name field of AddEditPlaceFragment. Other kinds do nothing, and a target of the wrong
 * type throws ClassCastException.
 */
package app.group.ui;

import androidx.core.content.ContextCompat;

import ai.myfamily.android.R;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.view.View;


public final class HintColorFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public HintColorFocusListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                GroupAddFragment groupAddFragment = (GroupAddFragment) obj;
                groupAddFragment.binding.searchInput.setHintTextColor(ContextCompat.getColor(groupAddFragment.requireContext(), R.color.Gray));
                return;
            case 1:
                AddEditPlaceFragment addEditPlaceFragment = (AddEditPlaceFragment) obj;
                addEditPlaceFragment.binding.nameEditText.setHintTextColor(ContextCompat.getColor(addEditPlaceFragment.getContext(), R.color.Gray));
                return;
            default:
                return;
        }
    }
}
