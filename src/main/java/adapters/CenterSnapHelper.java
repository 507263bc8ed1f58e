/*
 * Snaps a RecyclerView so the child nearest the middle of the container scrolls to that middle,
 * and enlarges the snapped child. findSnapView picks that child along one axis, and
 * calculateDistanceToFinalSnap returns the scroll needed on each axis. Both use the same centre
 * formula through two OrientationHelpers that are built lazily and rebuilt for a new layout
 * manager. updateSnapPosition reports the snapped adapter position to the OnAvatarRequestListener
 * and animates the previous and new snapped views, with snappedView carrying that state between
 * calls.
 */
package adapters;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.RecyclerScrollListener;

import avatar.OnAvatarRequestListener;

import java.util.Objects;

public final class CenterSnapHelper extends LinearSnapHelper {
    /**
     * Built by createVerticalHelper and used for the Y axis; it is rebuilt whenever a different
     * layout manager is passed.
     */
    public OrientationHelper horizontalHelper;
    /**
     * Built by createHorizontalHelper and used for the X axis; distanceToCenter and findCenterView
     * measure along X exactly when they are handed this instance.
     */
    public OrientationHelper verticalHelper;
    public final OnAvatarRequestListener snapCallback;
    /**
     * The child last scaled up by updateSnapPosition, or null before the first snap; it is scaled
     * back to 1.0 when another child takes over.
     */
    public View snappedView;
    public final RecyclerScrollListener scrollListener;
    public boolean pendingSnap = false;

    public CenterSnapHelper(OnAvatarRequestListener callback) {
        this.snapCallback = callback;
        scrollListener = new RecyclerScrollListener(this, 1);
    }

    @NonNull
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {

        // Index 0 holds the X distance and index 1 the Y distance; an axis the layout manager
        // cannot scroll gets 0.
        int[] out = new int[2];

        // Смещение по оси X
        if(layoutManager.canScrollHorizontally()) {
            // The helper is rebuilt whenever its layout manager is not this one, so a helper built
            // for an earlier manager never measures a new one.
            if(verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
                verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }

            Objects.requireNonNull(verticalHelper);

            out[0] = distanceToCenter(layoutManager, targetView, verticalHelper);
        } else
            out[0] = 0;

        // Смещение по оси Y
        if(layoutManager.canScrollVertically()) {
            if(horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }

            Objects.requireNonNull(horizontalHelper);

            out[1] = distanceToCenter(layoutManager, targetView, horizontalHelper);
        } else
            out[1] = 0;

        return out;
    }

    @Nullable
    @Override
    public View findSnapView(@Nullable RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            return null;
        }

        // Vertical scrolling is checked first, so when both hold, the target is found along the
        // vertical axis only.
        if(layoutManager.canScrollVertically()) {
            if(horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            Objects.requireNonNull(horizontalHelper);
            return findCenterView(layoutManager, horizontalHelper);
        } else if(layoutManager.canScrollHorizontally()) {
            if(verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
                verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            Objects.requireNonNull(verticalHelper);
            return findCenterView(layoutManager, verticalHelper);
        }

        return null;
    }

    // Расчет расстояния до центра
    public int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        int childCenter;
        if(Objects.equals(helper, verticalHelper)) {
            // Both centres are in the parent's pixel coordinates. The width is halved with integer
            // division before it is added, so a width of 201 adds 100.
            childCenter = (int)(targetView.getX() + (targetView.getWidth() / 2));
        } else {
            childCenter = (int)(targetView.getY() + (targetView.getHeight() / 2));
        }

        int containerCenter;
        boolean reverseLayout = layoutManager.getClipToPadding();

        // With clip-to-padding the centre is the padded start plus half the padded space. Otherwise
        // it is half of the end; for example, an end of 1080 gives 540.
        if(reverseLayout) {
            containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        } else {
            containerCenter = helper.getEnd() / 2;
        }

        // A positive result means the child's centre lies past the container centre. Example: a
        // child at x 300 with width 200 has its centre at 400; against a container centre of 540
        // this returns -140, a scroll of 140 px toward the start that brings the child's centre to
        // 540.
        return childCenter - containerCenter;
    }

    // Нахождение View, находящегося ближе всего к центру контейнера
    @Nullable
    public View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // Scans only the children currently laid out, and returns null when there are none.
        int childCount = layoutManager.getChildCount();

        if (childCount == 0) {
            return null; // Дочерних view нет
        }

        View closestChild = null;
        int containerCenter;
        boolean reverseLayout = layoutManager.getClipToPadding();

        if(reverseLayout) {
            containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        } else {
            containerCenter = helper.getEnd() / 2;
        }

        // The strict less-than below keeps the first child in layout order when two are equally
        // close.
        int absClosest = Integer.MAX_VALUE;

        for(int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);

            int childCenter;
            if(Objects.equals(helper, verticalHelper)) {
                Objects.requireNonNull(child);
                childCenter = (int)(child.getX() + (child.getWidth() / 2));
            } else {
                Objects.requireNonNull(child);
                childCenter = (int)(child.getY() + (child.getHeight() / 2));
            }

            int absDistance = Math.abs(childCenter - containerCenter);

            if(absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }

        return closestChild;
    }

    /**
     * Does nothing when no snap view is found, keeping the previous snappedView. Otherwise it acts
     * only when the snapped child changes, or always when force is true.
     */
    public final void updateSnapPosition(@NonNull RecyclerView recyclerView, boolean force) {
        View snapView = findSnapView(recyclerView.getLayoutManager());

        if (snapView != null) {
            if (force || !Objects.equals(snapView, this.snappedView)) {
                // Stays -1 when the view has no holder; getAdapterPosition can also return -1
                // (NO_POSITION) while adapter updates are pending, and the listener receives
                // either value as is.
                int snappedIndex = -1;
                RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(snapView);

                if (viewHolder != null) {
                    snappedIndex = viewHolder.getAdapterPosition();
                }

                this.snapCallback.onSnapped(snappedIndex);

                // The old view shrinks back only when it differs from the new one, so a forced
                // call on the same view reports the index again and just re-runs the grow
                // animation.
                if (this.snappedView != null && !Objects.equals(snapView, this.snappedView)) {
                    Objects.requireNonNull(this.snappedView);
                    this.snappedView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100).setInterpolator(new LinearInterpolator()).start();
                }

                this.snappedView = snapView;
                // Scales the view to 1.25 over 100 ms with linear timing; the old view returns to
                // 1.0 over the same span.
                snapView.animate().scaleX(1.25F).scaleY(1.25F).setDuration(100).setInterpolator(new LinearInterpolator()).start();
            }
        }
    }
}
