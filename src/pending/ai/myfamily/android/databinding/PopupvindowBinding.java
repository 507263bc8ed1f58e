package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding and declares no members of its own here.
 */
public final class PopupvindowBinding implements ViewBinding {
}
