/*
 * Concrete binding with no view-id table: it forwards the single ComposeView and keeps one
 * synchronized dirty flag. d() sets the flag and then calls h(), c() reports it, and a() clears
 * it.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    // Non-zero while a rebind is pending
    public long dirtyFlags;
    public FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }
    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean c() {
        synchronized (this) {
            // Returns false until d() runs, and false again after a().
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the lock is released.
        h();
    }
}
