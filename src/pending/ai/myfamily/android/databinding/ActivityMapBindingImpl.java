/*
 * Builds the map screen binding from an inflated view tree and keeps its dirty state in step with
 * the included place binding. The include table, the id table and a slot count of 33 go to
 * ViewDataBinding.f, and the private constructor casts the resulting array slot by slot into the
 * parent's fields. d() marks this binding dirty and passes the call down to the include. c()
 * reports pending work here or in the include, and a() clears the flags and then runs the include
 * if it has work.
 */
package ai.myfamily.android.databinding;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityMapBindingImpl extends ActivityMapBinding {
  /**
   * Entries are set only at index 1. The 2 stored in b[1] is the slot that the constructor later
   * casts to IconMapPlaceBinding.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts();

  /**
   * Keys are view resource ids and values are slot indexes. The values run from 3 to 32, each used
   * once, so together with slots 0 to 2 they fill all 33 slots.
   */
  public static final SparseIntArray sViewsWithIds;

  static  {
    // the map place icon layout is included into view 1 as view 2
    sIncludes.a[1] = new String[]{"icon_map_place"};
    sIncludes.b[1] = new int[]{2};
    sIncludes.c[1] = new int[]{2131492974};
    sViewsWithIds = new SparseIntArray();
    // For example, this first entry sends its view to slot 3, which the constructor casts to
    // SlidingUpPanelLayout and stores as slidingPanel.
    sViewsWithIds.put(2131297324, 3);
    sViewsWithIds.put(2131296571, 4);
    sViewsWithIds.put(2131296950, 5);
    sViewsWithIds.put(2131296443, 6);
    sViewsWithIds.put(2131296949, 7);
    sViewsWithIds.put(2131297550, 8);
    sViewsWithIds.put(2131296475, 9);
    sViewsWithIds.put(2131296477, 10);
    sViewsWithIds.put(2131296876, 11);
    sViewsWithIds.put(2131296948, 12);
    sViewsWithIds.put(2131296474, 13);
    sViewsWithIds.put(2131296476, 14);
    sViewsWithIds.put(2131296946, 15);
    sViewsWithIds.put(2131296367, 16);
    sViewsWithIds.put(2131296368, 17);
    sViewsWithIds.put(2131297135, 18);
    sViewsWithIds.put(2131296369, 19);
    sViewsWithIds.put(2131297315, 20);
    sViewsWithIds.put(2131297320, 21);
    sViewsWithIds.put(2131297323, 22);
    sViewsWithIds.put(2131297132, 23);
    sViewsWithIds.put(2131297268, 24);
    sViewsWithIds.put(2131297267, 25);
    sViewsWithIds.put(2131297242, 26);
    sViewsWithIds.put(2131296500, 27);
    sViewsWithIds.put(2131296499, 28);
    sViewsWithIds.put(2131296501, 29);
    sViewsWithIds.put(2131297528, 30);
    sViewsWithIds.put(2131297527, 31);
    sViewsWithIds.put(2131297529, 32);
  }

  public ActivityMapBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 33 is the total slot count: the root, the include host, the included binding and the 30
    // id-mapped views.
    this(bindingComponent, root, ViewDataBinding.f(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast must match the view type held at that slot, or construction fails with
   * ClassCastException. For example, bindings[0] becomes coordinatorLayout and bindings[2] becomes
   * the included place binding. The argument order follows the parent constructor, not the slot
   * order.
   */
  private ActivityMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (LinearLayout) bindings[16]
        , (RelativeLayout) bindings[17]
        , (Space) bindings[19]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[13]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[14]
        , (AppCompatImageView) bindings[10]
        , (ImageView) bindings[28]
        , (LinearLayout) bindings[27]
        , (TextView) bindings[29]
        , (FrameLayout) bindings[4]
        , (IconMapPlaceBinding) bindings[2]
        , (TextView) bindings[11]
        , (CoordinatorLayout) bindings[0]
        , (AppCompatImageView) bindings[15]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[5]
        , (ImageView) bindings[18]
        , (AppCompatImageView) bindings[23]
        , (LinearLayout) bindings[26]
        , (RecyclerView) bindings[25]
        , (SearchView) bindings[24]
        , (LinearLayout) bindings[20]
        , (FrameLayout) bindings[21]
        , (Space) bindings[22]
        , (SlidingUpPanelLayout) bindings[3]
        , (ImageView) bindings[31]
        , (LinearLayout) bindings[30]
        , (TextView) bindings[32]
        );
    // view 8 has no field; its type is still checked
    Space space8 = (Space) bindings[8];
    // the included layout rebinds through this binding
    if (placeBinding != null) {
        placeBinding.i = this;
    }
    // Slots 0 and 1 are the two views not reached through the id map, and their tags are cleared
    // here once collection is done.
    coordinatorLayout.setTag(null);
    ((FrameLayout) bindings[1]).setTag(null);
    i(root);
    // d() runs last, after every field and the include link are set, because it calls into
    // placeBinding.
    d();
  }

  @Override
  public final void a() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // run the included binding now, or reschedule it if it is already running
    ViewDataBinding binding = placeBinding;
    // The flag is raised only around the nested a() call below, so a call arriving while it is up
    // takes the h() branch instead of nesting again. An include whose c() reports no work is left
    // alone.
    if (binding.d) {
        binding.h();
    } else if (binding.c()) {
        binding.d = true;
        binding.a();
        binding.d = false;
    }
  }

  @Override
  public final boolean c() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (placeBinding.c()) {
        return true;
    }
    return false;
  }

  @Override
  public final void d() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    placeBinding.d();
    h();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
