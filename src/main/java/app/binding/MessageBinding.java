/*
 * Abstract base binding for a message layout that stores twenty-one views in public final fields,
 * each set once by the constructor. A subclass must pass the views in the constructor's parameter
 * order, which differs from the order of the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.stfalcon.chatkit.utils.RoundedImageView;

public abstract class MessageBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView nameText;
    public final TextView countText;
    public final TextView timeText;
    public final TextView detailText;
    public final TextView extraText;
    public final LinearLayout headerLayout;
    public final RoundedImageView avatarImage;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ImageView badgeImage;
    public final LinearLayout footerLayout;
    public final ImageView lockImage;
    public final ImageView editImage;
    public final LinearLayout actionLayout;
    public final ImageView statusImage;
    public final ProgressBar progressBar;
    public final ImageView checkImage;
    public final LinearLayout infoLayout;
    public final View divider;

    /**
     * Parameters are matched to fields by position, not by type group. For example textView goes
     * to nameText, textView2 to subtitleText and view2 to divider, while the first View is the
     * layout root handed to the base class.
     */
    public MessageBinding(Object o, View view, ImageView imageView, LinearLayout linearLayout, TextView textView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView6, ImageView imageView7, RoundedImageView roundedImageView, ProgressBar progressBar, ImageView imageView8, TextView textView2, TextView textView3, View view2, TextView textView4, TextView textView5, TextView textView6) {
        // Zero observed local fields, so no observable is tracked for this layout.
        super(o, view, 0);
        iconImage = imageView;
        headerLayout = linearLayout;
        nameText = textView;
        badgeImage = imageView2;
        lockImage = imageView3;
        statusImage = imageView4;
        editImage = imageView5;
        infoLayout = linearLayout2;
        footerLayout = linearLayout3;
        actionLayout = linearLayout4;
        leadingIcon = imageView6;
        trailingIcon = imageView7;
        avatarImage = roundedImageView;
        // The parameter has the same name as the field, so this. is required; without it the
        // assignment targets the parameter and the final field stays unassigned, which does not
        // compile.
        this.progressBar = progressBar;
        checkImage = imageView8;
        subtitleText = textView2;
        detailText = textView3;
        divider = view2;
        countText = textView4;
        timeText = textView5;
        extraText = textView6;
    }
}
