package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A final class with no body and no view fields of its own.
 */
public final class ItemSpinnerTimeIntervalBinding implements ViewBinding {}
