package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding directly instead of extending ViewDataBinding like the others here.
 */
public final class ActivityOnboardBinding implements ViewBinding {
}
