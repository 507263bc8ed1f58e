package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Final with an empty body, so it adds no views or methods.
 */
public final class ItemOutcomingTextMessageBinding implements ViewBinding {}
