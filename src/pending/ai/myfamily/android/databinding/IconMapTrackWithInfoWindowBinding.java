package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields of its own beyond the ViewBinding type.
 */
public final class IconMapTrackWithInfoWindowBinding implements ViewBinding {
}
