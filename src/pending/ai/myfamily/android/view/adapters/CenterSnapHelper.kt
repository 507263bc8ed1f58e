/*
 * Snaps a RecyclerView so the child nearest the container centre lines up with it, then reports
 * and enlarges that child. scrollListener drives this: onScrolled re-checks the centred child
 * through updateSelectedView, and once scrolling settles it finds that child with findSnapView and
 * scrolls by calculateDistanceToFinalSnap. Both lookups share cached OrientationHelper fields, and
 * snappedView keeps the enlarged child so it can be shrunk later.
 */
package ai.myfamily.android.view.adapters

import ai.myfamily.android.core.utils.interfaces.OnPlaceSelectedListener
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenterSnapHelper(private val placeSelectedListener: OnPlaceSelectedListener) : LinearSnapHelper() {
    /**
     * Each use rebuilds a helper when it is null or its a no longer refers to the given layout
     * manager.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Compared by reference, so the same child is not reported twice.
     */
    private var snappedView: View? = null
    private var isScrolling = false

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // isScrolling is set on every other state change, so the snap runs only on reaching
            // idle after one, passing the centre child's x and y offsets to d0.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolling) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    val centerView = findSnapView(layoutManager)

                    // Once scrolling stops, move the view closest to the centre into place.
                    if (centerView != null) {
                        val snapDistances = calculateDistanceToFinalSnap(layoutManager, centerView)
                        recyclerView.d0(snapDistances[0], snapDistances[1], false)
                    }
                }
                isScrolling = false
            } else {
                isScrolling = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With false, the listener hears only when the centred child changes.
            updateSelectedView(recyclerView, false)
        }
    }
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        // Slot 0 is filled only when o() holds and slot 1 only when p() holds; the other slots
        // stay 0.
        if (layoutManager.o()) {
            if (horizontalHelper == null || horizontalHelper!!.a !== layoutManager) horizontalHelper = OrientationHelper.a(
                layoutManager,
            )
            out[0] = distanceToCenter(layoutManager, targetView, horizontalHelper!!)
        } else {
            out[0] = 0
        }
        if (layoutManager.p()) {
            if (verticalHelper == null || verticalHelper!!.a !== layoutManager) verticalHelper = OrientationHelper.c(
                layoutManager,
            )
            out[1] = distanceToCenter(layoutManager, targetView, verticalHelper!!)
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) return null

        // p() is tested first, so when both hold the vertical helper picks the view; null comes
        // back when neither holds.
        return if (layoutManager.p()) {
            if (verticalHelper == null || verticalHelper!!.a !== layoutManager) verticalHelper = OrientationHelper.c(
                layoutManager,
            )
            findCenterView(layoutManager, verticalHelper!!)
        } else if (layoutManager.o()) {
            if (horizontalHelper == null || horizontalHelper!!.a !== layoutManager) horizontalHelper = OrientationHelper.a(
                layoutManager,
            )
            findCenterView(layoutManager, horizontalHelper!!)
        } else {
            null
        }
    }

    private fun distanceToCenter(layoutManager: RecyclerView.LayoutManager, targetView: View, helper: OrientationHelper): Int {
        // Half the size is cut by integer division before adding to x or y; x = 300 and width 201
        // give 400, and with a container centre of 540 the result is -140, a shift back toward the
        // start.
        val childCenter: Int = if (helper == horizontalHelper) {
            (targetView.x + targetView.width / 2).toInt()
        } else {
            (targetView.y + targetView.height / 2).toInt()
        }
        val containerCenter: Int = if (layoutManager.I()) {
            helper.m() + helper.n() / 2
        } else {
            helper.h() / 2
        }
        return childCenter - containerCenter
    }

    /**
     * Uses the same centre formula as distanceToCenter; the strict < keeps the earlier child on a
     * tie, and no children yields null.
     */
    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.G()
        if (childCount == 0) {
            return null
        }

        val center: Int = if (layoutManager.I()) {
            helper.m() + helper.n() / 2
        } else {
            helper.h() / 2
        }
        var absClosest = Int.MAX_VALUE
        var closestView: View? = null
        for (i in 0 until childCount) {
            val child = layoutManager.F(i)!!
            val childCenter: Int = if (helper == horizontalHelper) {
                (child.x + child.width / 2).toInt()
            } else {
                (child.y + child.height / 2).toInt()
            }
            val absDistance = abs(childCenter - center)

            if (absDistance < absClosest) {
                absClosest = absDistance
                closestView = child
            }
        }
        return closestView
    }

    fun updateSelectedView(recyclerView: RecyclerView, isInitialSelection: Boolean) {
        val newSnappedView = findSnapView(recyclerView.layoutManager)

        // isInitialSelection forces a report even when the centred child is unchanged; a null snap
        // view changes nothing.
        if (newSnappedView != null && (isInitialSelection || newSnappedView != snappedView)) {
            val viewHolder = RecyclerView.I(newSnappedView)
            val selectedPosition = viewHolder?.adapterPosition ?: RecyclerView.NO_POSITION
            placeSelectedListener.onPlaceSelected(selectedPosition)

            // Only an outgoing child shrinks to 1x, over the same 100 ms linear animation that
            // grows the new one to 1.25x.
            if (snappedView != null && newSnappedView != snappedView) {
                snappedView!!.animate().scaleX(1f).scaleY(1f).setDuration(100).setInterpolator(LinearInterpolator()).start()
            }

            snappedView = newSnappedView
            newSnappedView.animate().scaleX(1.25f).scaleY(1.25f).setDuration(100).setInterpolator(LinearInterpolator()).start()
        }
    }
}
