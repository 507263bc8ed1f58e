/*
 * Represents one attachment point of a widget and its link to an anchor on another widget.
 * connectTo and reset keep the link two-way: the source stores its target, margin and
 * connectionMargin, and the target keeps a dependents set of the anchors pointing at it.
 * isValidConnection decides which anchor types may join, and getResolvedMargin picks the margin
 * from the visibility of both owners. applyConstraints walks the dependents to resolve their
 * owners' groups.
 */
package app.constraints;

import app.peldatec.LinearSystem;
import app.util2.AppUtils;
import solver.SolverVariable;
import solver.SolverVariableType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Anchor of a ConstraintWidget
 */
public final class ConstraintAnchor {

    public final ConstraintWidget owner;
    public final AnchorType type;
    public SolverVariable solverVariable;
    public ConstraintAnchor target;
    /**
     * Anchors whose target is this one; null rather than empty when there are none, and built
     * lazily by connectTo.
     */
    public HashSet dependents = null;
    public int margin = 0;
    public int goneMargin;
    public boolean hasGoneMargin = false;
    /**
     * Integer.MIN_VALUE means no margin was given for the case where the target's owner has
     * visibility 8.
     */
    public int connectionMargin = Integer.MIN_VALUE;

    public ConstraintAnchor(ConstraintWidget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    public void applyConstraints(int pass, LinearSystem system, ArrayList variables) {
        HashSet dependants = this.dependents;
        if (dependants != null) {
            Iterator iterator = dependants.iterator();

            while(iterator.hasNext()) {
                ConstraintAnchor dep = (ConstraintAnchor)iterator.next();

                AppUtils.resolveWidgetGroup(dep.owner, pass, variables, system);
            }

        }
    }

    public void reset() {
        ConstraintAnchor currentTarget = this.target;
        HashSet targetDependents;
        if (currentTarget != null) {
            targetDependents = currentTarget.dependents;
            if (targetDependents != null) {
                targetDependents.remove(this);
                // The set is dropped once empty, so later code sees it as never created.
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }

        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.connectionMargin = Integer.MIN_VALUE;
        this.hasGoneMargin = false;
        this.goneMargin = 0;
    }

    public void setGoneMargin(int value) {
        this.goneMargin = value;
        this.hasGoneMargin = true;
    }

    public int getGoneMargin() {
        return this.hasGoneMargin ? this.goneMargin : 0;
    }

    /**
     * Reuses the existing variable by resetting it, and creates an unrestricted one only on the
     * first call.
     */
    public void ensureSolverVariable() {
        SolverVariable variable = this.solverVariable;
        if (variable == null) {
            this.solverVariable = new SolverVariable(SolverVariableType.UNRESTRICTED);
        } else {
            variable.reset();
        }

    }

    /**
     * Only the four side anchors have opposites, LEFT with RIGHT and TOP with BOTTOM; the centers,
     * BASELINE and NONE give null.
     */
    public ConstraintAnchor getOpposite() {
        switch (this.type) {
            case CENTER:
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            case LEFT:
                return this.owner.right;
            case RIGHT:
                return this.owner.left;
            case TOP:
                return this.owner.bottom;
            case BOTTOM:
                return this.owner.top;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public boolean isConnected() {
        return this.target != null;
    }

    /**
     * True as soon as any dependent's opposite anchor is itself connected, for example a LEFT
     * dependent whose owner's RIGHT has a target.
     */
    public boolean hasConnectedTargets() {
        HashSet deps = this.dependents;
        if (deps == null) {
            return false;
        } else {
            Iterator iterator = deps.iterator();

            ConstraintAnchor dep;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                dep = (ConstraintAnchor)iterator.next();
            } while(!dep.getOpposite().isConnected());

            return true;
        }
    }

    public boolean isValidConnection(ConstraintAnchor anchor) {
        if (anchor == null) {
            return false;
        } else {
            AnchorType type = anchor.type;
            AnchorType ownType = this.type;
            if (type == ownType) {
                // The same type always matches, except BASELINE, which also needs both owners to
                // have a baseline.
                return ownType != AnchorType.BASELINE || anchor.owner.hasBaseline && this.owner.hasBaseline;
            } else
                switch (this.type) {
                case CENTER:
                    return type != AnchorType.BASELINE && type != AnchorType.CENTER_X && type != AnchorType.CENTER_Y;
                case LEFT:
                case RIGHT: {
                    boolean isCompatible = type == AnchorType.LEFT || type == AnchorType.RIGHT;
                    // A PopupPositioner target also accepts CENTER_X here, so LEFT to CENTER_X
                    // passes only for such owners.
                    if (anchor.owner instanceof PopupPositioner) {
                        return isCompatible || type == AnchorType.CENTER_X;
                    } else {
                        return isCompatible;
                    }
                }

                case TOP:
                case BOTTOM: {
                    boolean isCompatible = type == AnchorType.TOP || type == AnchorType.BOTTOM;
                    if (anchor.owner instanceof PopupPositioner) {
                        return isCompatible || type == AnchorType.CENTER_Y;
                    } else {
                        return isCompatible;
                    }
                }

                case BASELINE:
                    // BASELINE to a different type accepts anything but LEFT and RIGHT, including
                    // the vertical sides and the centers.
                    return type != AnchorType.LEFT && type != AnchorType.RIGHT;
                case CENTER_X:
                case CENTER_Y:
                case NONE:
                    return false;
                default:
                    throw new AssertionError(this.type.name());
            }
        }
    }

    public void connect(ConstraintAnchor to, int margin) {
        // Validated, with no separate margin for a target whose owner has visibility 8.
        this.connectTo(to, margin, Integer.MIN_VALUE, false);
    }

    public boolean connectTo(ConstraintAnchor target, int margin, int goneMargin, boolean forceConnection) {
        if (target == null) {
            // A null target acts as a disconnect and still reports success.
            this.reset();
            return true;
        } else if (!forceConnection && !this.isValidConnection(target)) {
            return false;
        } else {
            this.target = target;
            if (target.dependents == null) {
                target.dependents = new HashSet();
            }

            HashSet targetDependents = this.target.dependents;
            if (targetDependents != null) {
                targetDependents.add(this);
            }

            this.margin = margin;
            // The goneMargin argument is stored as connectionMargin, which getResolvedMargin
            // reads.
            this.connectionMargin = goneMargin;
            return true;
        }
    }

    public int getResolvedMargin() {
        // Example: with margin 16 and connectionMargin 4, an owner with visibility 8 gives 0 and a
        // target owner with visibility 8 gives 4. Otherwise the result is 16, and it is also 16
        // when connectionMargin is Integer.MIN_VALUE.
        if (this.owner.visibility == 8) {
            return 0;
        } else {
            return this.connectionMargin != Integer.MIN_VALUE && this.target != null && this.target.owner.visibility == 8 ? this.connectionMargin : this.margin;
        }
    }

    @Override
    public String toString() {
        return this.owner.name + ":" + this.type.toString();
    }
}
