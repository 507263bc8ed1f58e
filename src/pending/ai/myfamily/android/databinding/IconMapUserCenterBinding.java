package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares nothing beyond implementing ViewBinding; it has no view fields.
 */
public final class IconMapUserCenterBinding implements ViewBinding {
}
