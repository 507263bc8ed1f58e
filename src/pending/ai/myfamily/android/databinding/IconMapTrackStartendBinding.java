package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references; it carries only the ViewBinding type.
 */
public final class IconMapTrackStartendBinding implements ViewBinding {
}
