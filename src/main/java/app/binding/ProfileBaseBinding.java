/*
 * Holds one layout's views as public final fields assigned once in the constructor, among them an
 * EditText, a FlexboxLayout, a ProgressBar and a ScrollView. Passing 0 to ViewDataBinding means no
 * data fields are observed, so the type only carries references that a subclass supplies.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base for the profile screen, holding 24 final views. Fields are declared in a different order
 * from the constructor parameters, so subclasses must follow the parameter list. Many neighbouring
 * parameters are ImageView, so a misordered call still compiles.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
    public final LinearLayout bottomRow;
    public final EditText bioInput;
    public final LinearLayout contentContainer;
    public final TextView countLabel;
    public final ImageView deleteIcon;
    public final ImageView editIcon;
    public final TextView emailLabel;
    public final ImageView emailIcon;
    public final ScrollView formScroll;
    public final LinearLayout header;
    public final ImageView locationIcon;
    public final ImageView logo;
    public final ImageView addIcon;
    public final TextView nameLabel;
    /**
     * FlexboxLayout comes from the flexbox library, so the module needs that dependency for this
     * class to compile.
     */
    public final FlexboxLayout bubble;
    public final ImageView phoneIcon;
    public final TextView phoneLabel;
    public final ImageView photo;
    public final ProgressBar savingProgress;
    public final ImageView settingsIcon;
    public final ImageView shareIcon;
    public final TextView statusLabel;
    public final LinearLayout topRow;
    public final ImageView verifiedIcon;

    /**
     * Views follow rootView, starting with logo and ending with formScroll. The EditText in ninth
     * place and the ProgressBar in 17th are the only parameters of their types.
     */
    public ProfileBaseBinding(Object bindingComponent, View rootView, ImageView logo, LinearLayout header, ImageView photo, TextView nameLabel, FlexboxLayout bubble, ImageView editIcon, ImageView deleteIcon, ImageView addIcon, EditText bioInput, ImageView verifiedIcon, TextView emailLabel, ImageView emailIcon, TextView phoneLabel, ImageView phoneIcon, ImageView locationIcon, LinearLayout contentContainer, ProgressBar savingProgress, TextView countLabel, TextView statusLabel, LinearLayout topRow, LinearLayout bottomRow, ImageView shareIcon, ImageView settingsIcon, ScrollView formScroll) {
        // 0 observed local fields, so no listeners are registered for data changes.
        super(bindingComponent, rootView, 0);
        // Assignments follow parameter order, and every final field gets exactly one value, which
        // is null if null was passed.
        this.logo = logo;
        this.header = header;
        this.photo = photo;
        this.nameLabel = nameLabel;
        this.bubble = bubble;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
        this.addIcon = addIcon;
        this.bioInput = bioInput;
        this.verifiedIcon = verifiedIcon;
        this.emailLabel = emailLabel;
        this.emailIcon = emailIcon;
        this.phoneLabel = phoneLabel;
        this.phoneIcon = phoneIcon;
        this.locationIcon = locationIcon;
        this.contentContainer = contentContainer;
        this.savingProgress = savingProgress;
        this.countLabel = countLabel;
        this.statusLabel = statusLabel;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.shareIcon = shareIcon;
        this.settingsIcon = settingsIcon;
        this.formScroll = formScroll;
    }
}
