/*
 * Builds the chat screen binding from an inflated view tree. ViewDataBinding.mapBindings fills a
 * 52-slot array using a static table of view IDs to slot indexes, and the private constructor
 * casts those slots into the parent's fields. If an included input view is present in slot 2, the
 * constructor checks that it holds five required children and throws before setup finishes when
 * one is absent. After that, the only state is a dirty-flag word that invalidateAll sets and
 * executeBindings clears under this object's lock.
 */
package ai.myfamily.android.databinding;

import ai.myfamily.android.core.components.MicrophoneRecorderView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.utils.RoundedImageView;

public class ActivityChatBindingImpl extends ActivityChatBinding {

    /**
     * Maps each view ID to a slot; indexes run from 3 to 51, each used once, while slots 0, 1 and
     * 2 have no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297439, 3);
        sViewsWithIds.put(2131296457, 4);
        sViewsWithIds.put(2131296847, 5);
        sViewsWithIds.put(2131296732, 6);
        sViewsWithIds.put(2131296892, 7);
        sViewsWithIds.put(2131296891, 8);
        sViewsWithIds.put(2131296734, 9);
        sViewsWithIds.put(2131296733, 10);
        sViewsWithIds.put(2131296849, 11);
        sViewsWithIds.put(2131296758, 12);
        sViewsWithIds.put(2131297202, 13);
        sViewsWithIds.put(2131296516, 14);
        sViewsWithIds.put(2131296519, 15);
        sViewsWithIds.put(2131296998, 16);
        sViewsWithIds.put(2131296855, 17);
        sViewsWithIds.put(2131297229, 18);
        sViewsWithIds.put(2131297231, 19);
        sViewsWithIds.put(2131297230, 20);
        sViewsWithIds.put(2131297228, 21);
        sViewsWithIds.put(2131297227, 22);
        sViewsWithIds.put(2131296858, 23);
        sViewsWithIds.put(2131296447, 24);
        sViewsWithIds.put(2131297474, 25);
        sViewsWithIds.put(2131296464, 26);
        sViewsWithIds.put(2131296452, 27);
        sViewsWithIds.put(2131296450, 28);
        sViewsWithIds.put(2131296471, 29);
        sViewsWithIds.put(2131296451, 30);
        sViewsWithIds.put(2131296515, 31);
        sViewsWithIds.put(2131296514, 32);
        sViewsWithIds.put(2131296517, 33);
        sViewsWithIds.put(2131297190, 34);
        sViewsWithIds.put(2131297188, 35);
        sViewsWithIds.put(2131297196, 36);
        sViewsWithIds.put(2131297186, 37);
        sViewsWithIds.put(2131297189, 38);
        sViewsWithIds.put(2131297187, 39);
        sViewsWithIds.put(2131297191, 40);
        sViewsWithIds.put(2131297185, 41);
        sViewsWithIds.put(2131297289, 42);
        sViewsWithIds.put(2131297284, 43);
        sViewsWithIds.put(2131297285, 44);
        sViewsWithIds.put(2131297290, 45);
        sViewsWithIds.put(2131297291, 46);
        sViewsWithIds.put(2131297287, 47);
        sViewsWithIds.put(2131297288, 48);
        sViewsWithIds.put(2131296857, 49);
        sViewsWithIds.put(2131296728, 50);
        sViewsWithIds.put(2131296466, 51);
    }
    /**
     * Starts at -1, but the constructor ends in invalidateAll, which sets it to 1 before the
     * object is returned; a nonzero value means a pass is pending.
     */
    public long dirtyFlags = -1L;

    public ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 52 slots hold indexes 0 to 51, the highest index the table uses; a view with a larger
        // index would need a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 52, null, sViewsWithIds));
    }
    private ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first
        // field comes from slot 24 and composerLayout from slot 0. Each cast must match the view
        // at that slot, or a ClassCastException is thrown during construction.
        super(bindingComponent, root
            , (ImageView) bindings[24]
            , (ImageView) bindings[28]
            , (ImageView) bindings[30]
            , (ImageView) bindings[27]
            , (ImageView) bindings[4]
            , (ImageView) bindings[26]
            , (ImageView) bindings[51]
            , (ImageView) bindings[29]
            , (ImageView) bindings[14]
            , (ProgressBar) bindings[33]
            , (ImageView) bindings[15]
            , (ImageView) bindings[32]
            , (FrameLayout) bindings[31]
            , (ImageView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[50]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[49]
            , (LinearLayout) bindings[23]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (FrameLayout) bindings[1]
            , (MessagesList) bindings[16]
            , (ImageView) bindings[41]
            , (LinearLayout) bindings[37]
            , (TextView) bindings[39]
            , (RoundedImageView) bindings[35]
            , (ImageView) bindings[38]
            , (RelativeLayout) bindings[34]
            , (ProgressBar) bindings[40]
            , (ImageView) bindings[36]
            , (ProgressBar) bindings[13]
            , (ImageView) bindings[22]
            , (RoundedImageView) bindings[21]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[43]
            , (ImageView) bindings[44]
            , (LinearLayout) bindings[47]
            , (ImageView) bindings[48]
            , (RelativeLayout) bindings[42]
            , (LinearLayout) bindings[45]
            , (ImageView) bindings[46]
            , (TextView) bindings[25]
            );
        // Clears the binding tag on the view in slot 1 after its reference has been stored.
        this.inputPanel.setTag(null);
        // Slot 2 has no table entry and is stored in no field; it is read only so that its
        // children can be checked.
        Object includedInput = bindings[2];
        if (includedInput != null) {
            // the included input panel must contain all of its required child views
            View inputView = (View) includedInput;
            // missingId always holds the ID about to be looked up, so when a lookup returns null
            // it already names the absent view. For example, if the first two lookups succeed and
            // the third returns null, the message names the third ID.
            int missingId = 2131296446;
            // Each lookup result is only compared with null and then dropped. A child of the wrong
            // type would make the cast throw ClassCastException rather than be reported as
            // missing.
            if ((ImageView) ViewBindings.findChildViewById(inputView, 2131296446) != null) {
                missingId = 2131296485;
                if ((FrameLayout) ViewBindings.findChildViewById(inputView, 2131296485) != null) {
                    missingId = 2131296817;
                    if ((TextInputEditText) ViewBindings.findChildViewById(inputView, 2131296817) != null) {
                        missingId = 2131297221;
                        if ((MicrophoneRecorderView) ViewBindings.findChildViewById(inputView, 2131297221) != null) {
                            missingId = 2131297295;
                            if ((ImageView) ViewBindings.findChildViewById(inputView, 2131297295) != null) {
                                // All five children were found, so setup finishes here and the
                                // return skips the failure code below.
                                this.composerLayout.setTag(null);
                                setRootTag(root);
                                invalidateAll();
                                return;
                            }
                        }
                    }
                }
            }
            // Turns the missing ID into its resource name for the message; an ID unknown to these
            // resources would make this call throw Resources.NotFoundException instead.
            String resourceName = inputView.getResources().getResourceName(missingId);
            // Thrown from the constructor, so no binding object is returned when the included view
            // is incomplete.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only when slot 2 is empty: with no included view there is nothing to check, and
        // setup finishes the same way as the success branch.
        this.composerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With no variables to apply, the pass only resets the flag and writes nothing to the
        // views.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Written under the lock shared with executeBindings and hasPendingBindings, so readers on
        // other threads see the update.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
