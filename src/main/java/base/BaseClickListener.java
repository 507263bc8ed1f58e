package base;

import android.view.View;

/**
 * Click listeners of base screens; kind 3 is the sliding panel's content of SelectGroupActivity:
 * it takes the clicks there so they do not reach the group list under the panel.
 */
public final class BaseClickListener implements View.OnClickListener {

    public final int kind;

    public BaseClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
