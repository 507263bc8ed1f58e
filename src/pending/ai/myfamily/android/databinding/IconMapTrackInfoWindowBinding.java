package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no views or fields; it carries only the ViewBinding type.
 */
public final class IconMapTrackInfoWindowBinding implements ViewBinding {
}
