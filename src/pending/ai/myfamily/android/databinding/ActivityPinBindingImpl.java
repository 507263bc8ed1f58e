/*
 * Completes the keypad binding with dirty-flag handling. Its constructor receives all 26 views
 * ready-made and forwards them to the parent in the same order. The static table maps 28 view ids
 * to slots; this constructor takes no slot array. The flags start at zero, d() writes 0x1 and
 * calls h(), c() is true while any bit is set, and a() zeroes the flags.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ActivityPinBindingImpl extends ActivityPinBinding {
  /**
   * Keys are view resource ids and values run from 1 to 28, each slot used once; slot 0 is not in
   * the table.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    sViewsWithIds.put(2131296814, 1);
    sViewsWithIds.put(2131296285, 2);
    sViewsWithIds.put(2131296273, 3);
    sViewsWithIds.put(2131296290, 4);
    sViewsWithIds.put(2131296274, 5);
    sViewsWithIds.put(2131296291, 6);
    sViewsWithIds.put(2131296275, 7);
    sViewsWithIds.put(2131296292, 8);
    sViewsWithIds.put(2131296276, 9);
    sViewsWithIds.put(2131296293, 10);
    sViewsWithIds.put(2131296277, 11);
    sViewsWithIds.put(2131296294, 12);
    sViewsWithIds.put(2131296278, 13);
    sViewsWithIds.put(2131296295, 14);
    sViewsWithIds.put(2131296279, 15);
    sViewsWithIds.put(2131296296, 16);
    sViewsWithIds.put(2131296280, 17);
    sViewsWithIds.put(2131296297, 18);
    sViewsWithIds.put(2131296281, 19);
    sViewsWithIds.put(2131296298, 20);
    sViewsWithIds.put(2131296284, 21);
    sViewsWithIds.put(2131296272, 22);
    sViewsWithIds.put(2131296289, 23);
    sViewsWithIds.put(2131296282, 24);
    sViewsWithIds.put(2131296283, 25);
    sViewsWithIds.put(2131296287, 26);
    sViewsWithIds.put(2131296286, 27);
    sViewsWithIds.put(2131296465, 28);
  }

  /**
   * Every view is passed through by position, so this parameter list must match the parent
   * constructor exactly.
   */
  public ActivityPinBindingImpl(DataBindingComponent bindingComponent, View root,
      RelativeLayout rowEight, RelativeLayout rowFive, RelativeLayout rowFour,
      RelativeLayout rowHeader, RelativeLayout rowLabel, RelativeLayout rowNine,
      RelativeLayout rowOne, RelativeLayout rowSeven, RelativeLayout rowSix,
      RelativeLayout rowThree, RelativeLayout rowTwo, ImageView pinImage,
      LinearLayout keypadBottomLayout, LinearLayout keypadTopLayout, TextView digitEight,
      TextView digitFive, TextView digitFour, TextView digitNine, TextView digitOne,
      TextView digitSeven, TextView digitSix, TextView digitThree, TextView digitTwo,
      TextView digitZero, TextView deleteLabel, TextView titleLabel) {
    super(bindingComponent, root, rowEight, rowFive, rowFour, rowHeader, rowLabel, rowNine,
        rowOne, rowSeven, rowSix, rowThree, rowTwo, pinImage, keypadBottomLayout, keypadTopLayout,
        digitEight, digitFive, digitFour, digitNine, digitOne, digitSeven, digitSix, digitThree,
        digitTwo, digitZero, deleteLabel, titleLabel);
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
  public long mDirtyFlags;
}
