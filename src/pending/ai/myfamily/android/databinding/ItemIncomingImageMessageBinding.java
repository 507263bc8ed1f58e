package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * An empty final class; it adds nothing to the ViewBinding interface.
 */
public final class ItemIncomingImageMessageBinding implements ViewBinding {}
