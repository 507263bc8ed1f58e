package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runnable that redoes item decoration layout for recyclerView. The view argument is not kept.
 */
public final class InvalidateDecorationsRunnable implements Runnable {
        public final int action;

        public final RecyclerView recyclerView;


        public InvalidateDecorationsRunnable(View view, RecyclerView recyclerView, int action) {
            this.action = action;
            this.recyclerView = recyclerView;
        }

        @Override
        public void run() {
            // Both action values do the same work, and nothing happens while C is empty.
            switch (this.action) {
                case 0:
                    if (recyclerView.C.size() != 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.B;
                        if (layoutManager != null) {
                            // The message is passed to the layout manager only when one is
                            // attached. M and requestLayout run either way.
                            layoutManager.m("Cannot invalidate item decorations during a scroll or layout");
                        }

                        recyclerView.M();
                        recyclerView.requestLayout();
                    }

                    return;
                default:
                    if (recyclerView.C.size() != 0) {
                        RecyclerView.LayoutManager layoutManager = this.recyclerView.B;
                        if (layoutManager != null) {
                            layoutManager.m("Cannot invalidate item decorations during a scroll or layout");
                        }

                        recyclerView.M();
                        recyclerView.requestLayout();
                    }

                    return;
            }
        }
    }
