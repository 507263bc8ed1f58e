package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * An empty final ViewBinding with no view fields of its own.
 */
public final class ItemNotificationBcBinding implements ViewBinding {}
