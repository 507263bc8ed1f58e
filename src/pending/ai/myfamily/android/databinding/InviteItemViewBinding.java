package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no views or members; it only implements ViewBinding.
 */
public final class InviteItemViewBinding implements ViewBinding {
}
