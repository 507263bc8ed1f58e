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
            // Both action values do the same work: RecyclerView's own invalidateItemDecorations,
            // which does nothing while no decoration is attached.
            switch (this.action) {
                case 0:
                    recyclerView.invalidateItemDecorations();
                    return;
                default:
                    recyclerView.invalidateItemDecorations();
                    return;
            }
        }
    }
