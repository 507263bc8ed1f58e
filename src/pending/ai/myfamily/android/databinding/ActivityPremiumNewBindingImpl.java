/*
 * Builds the premium screen binding from an inflated view tree. The id table and a count of 27 go
 * to ViewDataBinding.f with no include table. The private constructor then casts the slots into
 * the parent's fields, type-checks seven more views that get no field, clears the root's tag and
 * calls d(). The dirty-flag methods only set, test and clear a single bit.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPremiumNewBindingImpl extends ActivityPremiumNewBinding {
  /**
   * Maps view ids to slots 1 through 26, each used once; slot 0 is the root LinearLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    sViewsWithIds.put(2131296410, 1);
    sViewsWithIds.put(2131297180, 2);
    sViewsWithIds.put(2131296727, 3);
    sViewsWithIds.put(2131297183, 4);
    sViewsWithIds.put(2131297179, 5);
    sViewsWithIds.put(2131297181, 6);
    sViewsWithIds.put(2131297178, 7);
    sViewsWithIds.put(2131297177, 8);
    sViewsWithIds.put(2131297182, 9);
    sViewsWithIds.put(2131297432, 10);
    sViewsWithIds.put(2131297433, 11);
    sViewsWithIds.put(2131296570, 12);
    sViewsWithIds.put(2131297376, 13);
    sViewsWithIds.put(2131296458, 14);
    sViewsWithIds.put(2131297375, 15);
    sViewsWithIds.put(2131297204, 16);
    sViewsWithIds.put(2131296381, 17);
    sViewsWithIds.put(2131296473, 18);
    sViewsWithIds.put(2131297473, 19);
    sViewsWithIds.put(2131297380, 20);
    sViewsWithIds.put(2131297379, 21);
    sViewsWithIds.put(2131296498, 22);
    sViewsWithIds.put(2131296572, 23);
    sViewsWithIds.put(2131296665, 24);
    sViewsWithIds.put(2131297206, 25);
    sViewsWithIds.put(2131296444, 26);
  }

  public ActivityPremiumNewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 27 is root slot 0 plus the 26 id-mapped slots; null means there are no included layouts.
    this(bindingComponent, root, ViewDataBinding.f(bindingComponent, root, 27, null, sViewsWithIds));
  }
  /**
   * Each cast must match the view in that slot. For example, bindings[26] becomes primaryButton
   * and bindings[17] becomes titleText. A wrong type fails with ClassCastException while the
   * binding is being built.
   */
  private ActivityPremiumNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[17]
        , (ImageView) bindings[1]
        , (AppCompatButton) bindings[26]
        , (ImageView) bindings[14]
        , (AppCompatButton) bindings[18]
        , (TextView) bindings[22]
        , (EditText) bindings[24]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (ProgressBar) bindings[16]
        , (TextView) bindings[25]
        , (TextView) bindings[21]
        , (TextView) bindings[20]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[19]
        );
    // views without a field; their types are still checked
    LinearLayout layout12 = (LinearLayout) bindings[12];
    LinearLayout layout23 = (LinearLayout) bindings[23];
    LinearLayout layout3 = (LinearLayout) bindings[3];
    ScrollView scrollView2 = (ScrollView) bindings[2];
    LinearLayout layout9 = (LinearLayout) bindings[9];
    TextView text15 = (TextView) bindings[15];
    TextView text13 = (TextView) bindings[13];
    ((LinearLayout) bindings[0]).setTag(null);
    i(root);
    // d() is called last, so the flag is set only after every field is assigned.
    d();
  }

  @Override
  public final void a() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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

  @Override
  public final void d() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    h();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
