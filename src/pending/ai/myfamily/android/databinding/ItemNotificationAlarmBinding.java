package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no members; all behaviour comes from the ViewBinding interface.
 */
public final class ItemNotificationAlarmBinding implements ViewBinding {}
