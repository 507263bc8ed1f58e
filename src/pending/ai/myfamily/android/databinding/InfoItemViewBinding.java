package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no view fields; the class only carries the ViewBinding type.
 */
public final class InfoItemViewBinding implements ViewBinding {
}
