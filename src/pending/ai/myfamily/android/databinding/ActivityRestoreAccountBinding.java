package ai.myfamily.android.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityRestoreAccountBinding implements ViewBinding {
}
