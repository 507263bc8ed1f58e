package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A binding type in this package that declares no fields or methods of its own.
 */
public final class ConversationInputPanelBinding implements ViewBinding {
}
