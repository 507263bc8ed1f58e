/*
 * Binds a layout holding a WebView: six ids map to slots 1 to 6 of a seven-slot array, with the
 * root in slot 0. Six views go to WebBaseBinding, while the toolbar in slot 1 is only
 * type-checked. A single dirty flag, set by invalidateAll and cleared by executeBindings, is the
 * only state.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public final class WebPageBinding extends WebBaseBinding {
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.IdResources.action_bar_toolbar, 1);
        viewIndexes.put(R.IdResources.backBtn, 2);
        viewIndexes.put(R.IdResources.title, 3);
        viewIndexes.put(R.IdResources.a_web_view, 4);
        viewIndexes.put(R.IdResources.a_web_progress, 5);
        viewIndexes.put(R.IdResources.error_frame, 6);
    }

    public WebPageBinding(View rootView) {
        this(rootView, WebPageBinding.bindViews(rootView));
    }

    private WebPageBinding(View rootView, Object[] views) {
        // Slot 6 (error_frame) is cast to TextView and becomes titleView, slot 3 (title) becomes
        // subtitleView, and slot 2 (backBtn) becomes iconView. Callers reading titleView therefore
        // get the error_frame view.
        super(null, rootView, (RelativeLayout) views[0], (ProgressBar) views[5], (WebView) views[4],
                (ImageView) views[2], (TextView) views[6], (TextView) views[3]);
        // container holds slot 0, the root, so this clears the root's plain tag.
        this.container.setTag(null);
        rootView.setTag(R.IdResources.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindViews(View rootView) {
        Object[] views = ViewDataBinding.mapBindings(null, rootView, 7, null, viewIndexes);
        // Mapped by id but not kept as a field; the cast still checks its type.
        Toolbar toolbar = (Toolbar) views[1];
        return views;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
