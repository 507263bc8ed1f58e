/*
 * Concrete binding for a PIN-off screen. The public constructor maps an eight-slot array from
 * viewIds, and the private one casts five slots into CredentialsBaseBinding's fields and three
 * more into locals. It then registers itself and marks all bindings dirty. A rebind changes only
 * dirtyFlags, because no variables or observed fields exist.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class PinOffBinding extends CredentialsBaseBinding {
    /**
     * Ids fill slots 1 to 7; slot 0 is the ScrollView root, which has no id entry and is passed to
     * the base directly.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Begins with every bit set, so hasPendingBindings() is true until executeBindings() stores 0.
     */
    public long dirtyFlags = -1L;

    public PinOffBinding(View view) {
        // the layout's views are mapped once and handed to the constructor below
        this(view, mapBindings(null, view, 8, null, viewIds));
    }

    private PinOffBinding(View view, Object[] os) {
        // Slot 5, under the forgot-PIN id, is typed as a TextView, while slot 7, under the
        // off-button id, is an AppCompatButton.
        super(null, view, 
                (TextView) os[5],
                (AppCompatButton) os[7],
                (ScrollView) os[0],
                (TextView) os[6],
                (EditText) os[4]);
        // checked casts of views that get no field
        ImageView passImage = (ImageView) os[2];
        TextView pinLabel = (TextView) os[3];
        TextView titleText = (TextView) os[1];
        scrollView.setTag(null);
        // Registered after the tag is cleared and before invalidateAll(), which sets dirtyFlags to 1.
        view.setTag(R.IdResources.dataBinding, this);
        invalidateAll();
    }
    static {
        viewIds.put(R.IdResources.m_pin_off_title, 1);
        viewIds.put(R.IdResources.m_pin_off_img_pass, 2);
        viewIds.put(R.IdResources.m_pin_off_lbl_pin, 3);
        viewIds.put(R.IdResources.m_pin_off_txt_pin, 4);
        viewIds.put(R.IdResources.m_pin_off_btn_forgot_pin, 5);
        viewIds.put(R.IdResources.m_pin_off_lbl_status, 6);
        viewIds.put(R.IdResources.m_pin_off_btn_off, 7);
    }

    @Override public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
