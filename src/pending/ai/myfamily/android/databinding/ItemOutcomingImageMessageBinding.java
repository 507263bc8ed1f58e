package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no body, so code using it sees only the ViewBinding type.
 */
public final class ItemOutcomingImageMessageBinding implements ViewBinding {}
