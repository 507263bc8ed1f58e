/*
 * Listens for selection changes on an adapter view such as a spinner; onNothingSelected is empty,
 * so a cleared selection changes nothing.
 */
package ai.myfamily.android.view.fragments.dialogs;

import android.view.View;
import android.widget.AdapterView;

class SelectTimeIntervalDialog$1 implements AdapterView.OnItemSelectedListener {
    public SelectTimeIntervalDialog$1() {
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        throw null;
    }
}
