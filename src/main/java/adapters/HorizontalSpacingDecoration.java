package adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

/**
 * Spacing between the items of a horizontal carousel: 4 dp on each side of every item.
 */
public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spacing = AppUtils.dpToPx(view.getContext(), 4);
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
