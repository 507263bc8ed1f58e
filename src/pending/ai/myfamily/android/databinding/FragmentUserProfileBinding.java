/*
 * Abstract binding for a user profile layout that holds twenty-three widgets as public final
 * fields. By type there are eleven ImageViews, five TextViews, four LinearLayouts, and one each of
 * EditText, ProgressBar and ScrollView. The constructor stores every reference exactly once, and
 * screen code reads the fields directly instead of looking views up by id. The fields cannot be
 * reassigned, so the binding has to be rebuilt to point at different views. A subclass supplies
 * the dirty-flag and rebind logic on top of these references.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUserProfileBinding extends ViewDataBinding {
    public final ImageView headerImage;
    public final LinearLayout profileContainer;
    public final ImageView editImage;
    public final TextView nameText;
    public final ImageView phoneIcon;
    public final ImageView emailIcon;
    public final ImageView addressIcon;
    public final EditText nameInput;
    public final ImageView nameClearIcon;
    public final TextView phoneText;
    public final ImageView phoneEditIcon;
    public final TextView emailText;
    public final ImageView emailEditIcon;
    public final ImageView addressEditIcon;
    public final LinearLayout addressContainer;
    public final ProgressBar loadingProgress;
    public final TextView addressText;
    public final TextView birthdayText;
    public final LinearLayout birthdayContainer;
    public final LinearLayout genderContainer;
    public final ImageView genderIcon;
    public final ImageView avatarIcon;
    public final ScrollView scrollContainer;

    public FragmentUserProfileBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView headerImage
        , LinearLayout profileContainer
        , ImageView editImage
        , TextView nameText
        , ImageView phoneIcon
        , ImageView emailIcon
        , ImageView addressIcon
        , EditText nameInput
        , ImageView nameClearIcon
        , TextView phoneText
        , ImageView phoneEditIcon
        , TextView emailText
        , ImageView emailEditIcon
        , ImageView addressEditIcon
        , LinearLayout addressContainer
        , ProgressBar loadingProgress
        , TextView addressText
        , TextView birthdayText
        , LinearLayout birthdayContainer
        , LinearLayout genderContainer
        , ImageView genderIcon
        , ImageView avatarIcon
        , ScrollView scrollContainer
    ) {
        // Passing 0 as the local field count means ViewDataBinding observes no fields for this
        // layout. The twenty-three assignments run after this call, so none of the widget fields
        // is set while the base constructor is still running. Each argument goes to the field with
        // the same name, so keeping the parameter list and the assignments in step matters
        // whenever a widget is added or removed. Eleven arguments share the ImageView type, so a
        // mismatch between them would still compile.
        super(_bindingComponent, _root, 0);
        this.headerImage = headerImage;
        this.profileContainer = profileContainer;
        this.editImage = editImage;
        this.nameText = nameText;
        this.phoneIcon = phoneIcon;
        this.emailIcon = emailIcon;
        this.addressIcon = addressIcon;
        this.nameInput = nameInput;
        this.nameClearIcon = nameClearIcon;
        this.phoneText = phoneText;
        this.phoneEditIcon = phoneEditIcon;
        this.emailText = emailText;
        this.emailEditIcon = emailEditIcon;
        this.addressEditIcon = addressEditIcon;
        this.addressContainer = addressContainer;
        this.loadingProgress = loadingProgress;
        this.addressText = addressText;
        this.birthdayText = birthdayText;
        this.birthdayContainer = birthdayContainer;
        this.genderContainer = genderContainer;
        this.genderIcon = genderIcon;
        this.avatarIcon = avatarIcon;
        this.scrollContainer = scrollContainer;
    }

}
