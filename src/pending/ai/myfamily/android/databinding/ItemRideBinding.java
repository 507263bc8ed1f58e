package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * An empty final class; no views are reachable beyond the ViewBinding interface.
 */
public final class ItemRideBinding implements ViewBinding {}
