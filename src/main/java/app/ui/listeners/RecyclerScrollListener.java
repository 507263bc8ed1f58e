/*
 * Scroll listener with two roles: for kind 0 it shows or slides away a chat screen's input panel
 * as the list scrolls, and for kind 1 it drives a CenterSnapHelper, refreshing its snap position
 * on every scroll and snapping the nearest view into place once scrolling stops. All state lives
 * in the target object, not in the listener.
 */
package app.ui.listeners;

import adapters.CenterSnapHelper;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

// kind selects which of the merged scroll listeners this instance acts as
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public RecyclerScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 1:
                CenterSnapHelper helper = (CenterSnapHelper) target;
                // newState 0 is SCROLL_STATE_IDLE. Any other state, or idle while pendingSnap is
                // false, arms the flag and returns; snapping happens only on an idle that follows
                // an armed flag, e.g. a drag arms it and the settle to idle snaps.
                if (newState != 0 || !helper.pendingSnap) {
                    helper.pendingSnap = true;
                    return;
                }

                // Scrolling has settled: move the nearest view into its snap position
                if (recyclerView.getLayoutManager() != null) {
                    View view = helper.findSnapView(recyclerView.getLayoutManager());
                    if (view != null) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutManager);
                        int[] distances = helper.calculateDistanceToFinalSnap(layoutManager, view);
                        recyclerView.smoothScrollBy(distances[0], distances[1]);
                    }
                }

                // Cleared even when no layout manager or snap view was found, so the next snap
                // needs the flag armed again.
                helper.pendingSnap = false;
                return;

        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                ChatActivity chatActivity;
                super.onScrolled(recyclerView, dx, dy);

                // Away from first visible position 0, negative dy reveals a hidden panel and
                // positive dy hides a shown one; at position 0 the panel is always shown.
                if (((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition() != 0) {
                    if (dy < 0 && !(chatActivity = (ChatActivity)this.target).bottomVisible) {
                        chatActivity.showInputPanel();
                    }

                    // Hiding moves the container up by its own height and clears bottomVisible, so
                    // further downward scrolls do not animate again; an active selection keeps the
                    // panel shown instead.
                    if (dy > 0 && ((ChatActivity)this.target).bottomVisible) {
                        if (((ChatActivity)this.target).selectionActive) {
                            ((ChatActivity)this.target).showInputPanel();
                        } else {
                            ((ChatActivity)this.target).binding3.inputPanelContainer.animate().translationY(-((ChatActivity)this.target).binding3.inputPanelContainer.getHeight()).setInterpolator(new LinearInterpolator()).start();
                            ((ChatActivity)this.target).bottomVisible = false;
                        }
                    }

                    return;
                }

                ((ChatActivity)this.target).showInputPanel();
                return;

            case 1:
                super.onScrolled(recyclerView, dx, dy);
                ((CenterSnapHelper)this.target).updateSnapPosition(recyclerView, false);
                return;

        }
    }
}
