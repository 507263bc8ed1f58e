/*
 * Binds the chat filter layout, which has no variables, to the fields of its base class.
 * mapBindings fills an array with the root plus seven views, and the private constructor casts
 * each slot into a base field. The dirty flag then drives the rebind cycle, which here only resets
 * the flag.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

public final class ChatFilterBinding extends ChatFilterBaseBinding
{

    /**
     * Maps view ids to slot numbers in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the numbers start at 1.
     */
    public static final SparseIntArray chatFilterIndexMap;

    static
    {
        chatFilterIndexMap = new SparseIntArray();
        chatFilterIndexMap.put(R.IdResources.driveSwitch, 1);
        chatFilterIndexMap.put(R.IdResources.actionsSwitch, 2);
        chatFilterIndexMap.put(R.IdResources.placesSwitch, 3);
        chatFilterIndexMap.put(R.IdResources.messagesSwitch, 4);
        chatFilterIndexMap.put(R.IdResources.chatFilterCancel, 5);
        chatFilterIndexMap.put(R.IdResources.chatFilterOk, 6);
        chatFilterIndexMap.put(R.IdResources.chatFilterClose, 7);
    }

    public long dirtyFlags;

    public ChatFilterBinding(View view)
    {
        // 8 is the seven mapped ids plus the root slot.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 8, null, chatFilterIndexMap));
    }

    private ChatFilterBinding(View view, Object[] objArray)
    {
        // The slots follow chatFilterIndexMap, not the parameter order. For example, actionsSwitch
        // comes from slot 2 and driveSwitch from slot 1.
        super(null, view, (SwitchCompat)objArray[2], (TextView)objArray[5], (ImageView)objArray[7], (AppCompatButton)objArray[6], (SwitchCompat)objArray[1], (SwitchCompat)objArray[4], (SwitchCompat)objArray[3]);
        dirtyFlags = -1L;

        ((RelativeLayout)objArray[0]).setTag((Object)null);
        view.setTag(R.IdResources.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // Set to a plain 1 here. Because invalidateAll() runs last in the constructor, the constructor's
            // -1 is always overwritten before it returns.
            dirtyFlags = 1;
        }

        requestRebind();
    }

    public void executeBindings()
    {
        synchronized (this)
        {
            // There are no bound expressions, so clearing the flag is all a rebind does.
            dirtyFlags = 0;
            return;
        }
    }

    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }

            return false;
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
