/*
 * Tracks one pending-binding flag under the instance lock for a Compose-hosting layout: d() sets
 * it and then calls h(), a() clears it, and c() reports whether it is set.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class ActivityTaskBindingImpl extends ActivityTaskBinding  {

    public ActivityTaskBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    @Override
    public final void a() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public final void d() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        h();
    }

    @Override
    public final boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts at zero and the constructor never calls d(), so c() returns false until d() runs.
     */
    public long mDirtyFlags;
}
