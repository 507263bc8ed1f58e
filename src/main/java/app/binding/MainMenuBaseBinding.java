/*
 * Holds final references to a menu header's icons, title, subtitle, count text and root layout for
 * a data-bound layout. A subclass finds the views and passes them in the constructor's order, and
 * nothing here changes them later.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MainMenuBaseBinding extends androidx.databinding.ViewDataBinding
{

    public final ImageView backIcon;
    public final ImageView searchIcon;
    public final ImageView menuIcon;
    public final ImageView shareIcon;
    public final TextView titleText;
    public final ImageView helpIcon;
    public final TextView subtitleText;
    public final ImageView footerIcon;
    public final RelativeLayout rootLayout;
    public final ImageView badgeIcon;
    public final TextView countText;
    public static final int defaultId = 0;

    /**
     * Eleven views follow obj and view. Several of them share a type, so passing two ImageViews in
     * swapped order compiles and wires them to the wrong fields.
     */
    public MainMenuBaseBinding(Object obj, View view, ImageView backIcon, ImageView searchIcon, ImageView menuIcon, ImageView shareIcon, TextView titleText, ImageView helpIcon, TextView subtitleText, ImageView footerIcon, RelativeLayout rootLayout, ImageView badgeIcon, TextView countText)
    {
        super(obj, view, 0);
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.helpIcon = helpIcon;
        this.subtitleText = subtitleText;
        this.footerIcon = footerIcon;
        this.rootLayout = rootLayout;
        this.badgeIcon = badgeIcon;
        this.countText = countText;
    }
}
