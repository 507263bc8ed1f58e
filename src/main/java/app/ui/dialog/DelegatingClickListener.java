/*
 * Wraps another click listener together with an int index and forwards each click to it unchanged.
 */
package app.ui.dialog;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;
    public final int index;

    public DelegatingClickListener(View.OnClickListener onClickListener, int i) {
        this.index = i;
        this.delegate = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        // Every index, including values outside 0 to 5, reaches the same delegate.onClick call, so
        // the index does not change behavior; a null delegate throws NullPointerException on the
        // first click.
        switch (index) {
            case 0:
                delegate.onClick(view);
                break;
            case 1:
                delegate.onClick(view);
                break;
            case 2:
                delegate.onClick(view);
                break;
            case 3:
                delegate.onClick(view);
                break;
            case 4:
                delegate.onClick(view);
                break;
            case 5:
                delegate.onClick(view);
                break;
            default:
                delegate.onClick(view);
                break;
        }
    }

}
