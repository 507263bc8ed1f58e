package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references and cannot be subclassed to add any.
 */
public final class ItemIncomingTextMessageBinding implements ViewBinding {}
