package app.util2;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.h0_2;
import androidx.appcompat.widget.i0_2;
import androidx.appcompat.widget.n0_2;

import b2.d1_2;
import b2.o0_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import x0.g0_2;
import x0.g_2;
import x0.h_2;

/**
 * One listener shared by several targets. kind fixes the type target must have: 0 KeyboardPopup, 1
 * h_2, 2 g0_2, 3 AppCompatSpinner, and any other value n0_2. A mismatched pair throws
 * ClassCastException on the first layout pass.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;
    public LayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        // This flag is reused across branches and reassigned at each check. It does not carry
        // between cases.
        boolean isVisible;
        switch (kind) {
            case 0:
                KeyboardPopup keyboardPopup = (KeyboardPopup)target;
                // Nothing is reported until the popup has a contentView.
                if (keyboardPopup.contentView != null) {
                    Point size = new Point();
                    Activity activity = keyboardPopup.activity;
                    activity.getWindowManager().getDefaultDisplay().getSize(size);
                    Rect frame = new Rect();
                    keyboardPopup.contentView.getWindowVisibleDisplayFrame(frame);
                    int orientation = activity.getResources().getConfiguration().orientation;
                    // This is the height covered below the visible frame. For example, a 2000 px
                    // display with a frame bottom of 1200 gives 800; uncovered gives 0.
                    int h = size.y - frame.bottom;
                    if (h == 0) {
                        keyboardPopup.notifyKeyboardHeight(0);
                    } else {
                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            keyboardPopup.notifyKeyboardHeight(h);
                        else {
                            keyboardPopup.notifyKeyboardHeight(h);
                        }
                    }
                }
                break;
            case 1:
                h_2 listMenuPopup = (h_2) target;
                // This case acts only when b() is true, the list is non-empty and the first
                // entry's a.N is false. Only that first entry's flag is checked.
                isVisible = listMenuPopup.b();
                if (isVisible) {
                    isVisible = !listMenuPopup.i.isEmpty();
                    if (isVisible) {
                        isVisible = !((g_2) listMenuPopup.i.get(0)).a.N;
                        if (isVisible) {
                            View anchor = listMenuPopup.E;
                            isVisible = anchor != null;
                            // If the anchor is missing or not shown, the popup is dismissed. If it
                            // is shown, e() is called on every entry.
                            if (isVisible) {
                                isVisible = anchor.isShown();
                                if (isVisible) {
                                    for (g_2 holder : (ArrayList<g_2>) listMenuPopup.i) {
                                        holder.a.e();
                                    }
                                } else {
                                    listMenuPopup.dismiss();
                                }
                            } else {
                                listMenuPopup.dismiss();
                            }
                        }
                    }
                }
                break;
            case 2:
                g0_2 subMenuPopup = (g0_2) target;
                isVisible = subMenuPopup.b();
                if (isVisible) {
                    // Same rule as case 1, but with a single i instead of a list: a missing or
                    // hidden C dismisses, a shown one calls i.e().
                    isVisible = !subMenuPopup.i.N;
                    if (isVisible) {
                        View menuItem = subMenuPopup.C;
                        isVisible = menuItem != null;
                        if (isVisible) {
                            isVisible = menuItem.isShown();
                            if (isVisible) {
                                subMenuPopup.i.e();
                            } else {
                                subMenuPopup.dismiss();
                            }
                        } else {
                            subMenuPopup.dismiss();
                        }
                    }
                }
                break;
            case 3:
                AppCompatSpinner spinner = (AppCompatSpinner) target;
                isVisible = spinner.getInternalPopup().b();
                // The reposition through spinner.f.m runs only while the internal popup's b() is
                // false.
                if (!isVisible) {
                    final int x = i0_2.b(spinner);
                    final int y = i0_2.a(spinner);
                    spinner.f.m(x, y);
                }
                // This runs on every pass, whatever b() returned.
                final ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    h0_2.a(viewTreeObserver, this);
                }
                break;
            default:
                n0_2 popupWindow = (n0_2)target;
                isVisible = false;

                {
                    final View anchor = popupWindow.V;
                    WeakHashMap own = d1_2.a;
                    // Visible only if the anchor is attached and getGlobalVisibleRect reports any
                    // visible part. That call also writes the anchor's visible rect into
                    // popupWindow.T.
                    boolean isAttachedToWindow = o0_2.b(anchor);
                    if (isAttachedToWindow) {
                        if (anchor.getGlobalVisibleRect(popupWindow.T)) {
                            isVisible = true;
                        }
                    }
                    if (!isVisible) {
                        popupWindow.dismiss();
                    }
                    else {
                        // The order is kept: s() then e(), and only when the anchor is visible.
                        popupWindow.s();
                        popupWindow.e();
                    }
                }
                break;
        }
    }
};
