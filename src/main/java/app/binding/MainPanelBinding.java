/*
 * Holds final references to the views of a panel layout. These are a sliding-up panel, a search
 * input, a list with its empty-state text, title and subtitle texts, an image, an action button, a
 * content layout, a frame and six detail texts. A subclass passes the inflated views once through
 * the constructor, and the zero field count given to ViewDataBinding means nothing here is
 * observed.
 */
package app.binding;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class MainPanelBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final LinearLayout contentLayout;
    public final TextView detailText1;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView emptyText;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    public final SlidingUpPanelLayout slidingPanel;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameter order differs from field order: first come imageView, titleText, actionButton,
     * subtitleText, recyclerView, emptyText, contentLayout, frameLayout, searchInput and
     * slidingPanel, then detailText1 to detailText6, so a caller must follow this sequence rather
     * than the declarations above.
     */
    public MainPanelBinding(Object obj, View view, ImageView imageView2, TextView textView, MaterialButton materialButton, TextView textView2, RecyclerView recyclerView2, TextView textView3, LinearLayout linearLayout, FrameLayout frameLayout2, EditText editText, SlidingUpPanelLayout slidingUpPanelLayout, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super(obj, view, 0);
        this.imageView = imageView2;
        this.titleText = textView;
        this.actionButton = materialButton;
        this.subtitleText = textView2;
        this.recyclerView = recyclerView2;
        this.emptyText = textView3;
        this.contentLayout = linearLayout;
        this.frameLayout = frameLayout2;
        this.searchInput = editText;
        this.slidingPanel = slidingUpPanelLayout;
        this.detailText1 = textView4;
        this.detailText2 = textView5;
        this.detailText3 = textView6;
        this.detailText4 = textView7;
        this.detailText5 = textView8;
        this.detailText6 = textView9;
    }
}
