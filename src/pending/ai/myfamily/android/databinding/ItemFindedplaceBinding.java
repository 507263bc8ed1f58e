package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Final and empty, it declares no views beyond the ViewBinding contract.
 */
public final class ItemFindedplaceBinding implements ViewBinding {}
