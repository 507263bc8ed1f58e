package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * No view fields are declared; only the ViewBinding type is present.
 */
public final class IconMapUserBinding implements ViewBinding {
}
