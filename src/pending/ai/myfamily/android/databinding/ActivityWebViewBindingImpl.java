/*
 * Builds the web screen binding from views the caller has already found and passes them straight
 * to the superclass. It keeps a single dirty flag guarded by the instance lock: d() sets the flag
 * and then calls h(), a() clears it, and c() reports whether it is nonzero.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.maps.android.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding  {

    /**
     * Maps six view ids, one of them read from the imported library R class, to slot indexes 1
     * through 6; no id maps to slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296346, 1);
        sViewsWithIds.put(2131296410, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131296300, 4);
        sViewsWithIds.put(2131296299, 5);
        sViewsWithIds.put(2131296669, 6);
    }

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, RelativeLayout rootLayout,
            ProgressBar progressBar, WebView webView, ImageView backImage, TextView titleText, TextView urlText) {
        super(bindingComponent, root, rootLayout, progressBar, webView, backImage, titleText, urlText);
    }

    @Override
    public final void a() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public final void d() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        h();
    }

    @Override
    public final boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defaults to zero and the constructor only calls super, so c() is false until d() runs.
     */
    public long mDirtyFlags;
}
