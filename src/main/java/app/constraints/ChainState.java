/*
 * Mutable holder of per-chain bookkeeping for one widget: the constructor fixes the starting
 * widget, orientation and vertical flag. Every other field starts at its Java default (null,
 * false, 0, or a 0.0F weight) and is left for other code to fill in.
 */
package app.constraints;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class ChainState {

    public final int orientation;
    public final ConstraintWidget widget;

    public ConstraintWidget firstWidget;
    public ConstraintWidget lastWidget;

    public ConstraintWidget headWidget;
    public ConstraintWidget firstVisibleWidget;
    public ConstraintWidget lastVisibleWidget;
    public ConstraintWidget nextWidget;

    public boolean isChainSpread;
    public boolean isChainPacked;
    public boolean isWeighted;

    public boolean isVertical = false;

    public boolean isHead;

    public int chainCount;
    public int visibleCount;

    public ArrayList chainList;

    public float weight = 0.0F;

    public ChainState(ConstraintWidget widget, int orientation, boolean isVertical) {
        this.widget = widget;
        this.orientation = orientation;
        this.isVertical = isVertical;
    }
}
