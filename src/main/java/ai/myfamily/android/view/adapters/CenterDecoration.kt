package ai.myfamily.android.view.adapters

import android.graphics.Rect
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Pads the first and last items so that they can be scrolled to the middle of the list.
class CenterDecoration : RecyclerView.ItemDecoration() {
    private var firstItemWidth = -1
    private var lastItemWidth = -1
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val currentItemAdapterPosition = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        val recyclerViewCustomLayoutManager = parent.layoutManager as LinearLayoutManager
        when (currentItemAdapterPosition) {
            0 -> {
                // Offsets depend on view.width, which can change between passes; the stored width
                // means the pre-draw callback is only added when the width changes.
                if (view.width != firstItemWidth) {
                    OneShotPreDrawListener.add(view) { parent.invalidateItemDecorations() }
                }
                firstItemWidth = view.width
                // With the item's width taken off, the first item's centre lands on the parent's
                // centre: parent 1000, item 200 gives 1000/2 - 200/2 = 400.
                outRect.left = parent.width / 2 - view.width / 2
                // When itemCount is at most 1, itemCount - 1 is 0 and the branch below is never reached, so
                // position 0 gets the same padding on both sides.
                if (recyclerViewCustomLayoutManager.itemCount > 1) {
                    outRect.right = 0
                } else {
                    outRect.right = outRect.left
                }
            }

            recyclerViewCustomLayoutManager.itemCount - 1 -> {
                if (view.width != lastItemWidth) {
                    OneShotPreDrawListener.add(view) { parent.invalidateItemDecorations() }
                }
                lastItemWidth = view.width
                outRect.right = parent.width / 2 - view.width / 2
                outRect.left = 0
            }

            else -> {
                // Middle items get no padding, so a recycled view never keeps end padding.
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
