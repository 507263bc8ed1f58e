/*
 * Abstract base binding for a profile-edit layout that holds eight views in public final fields,
 * each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ProfileEditBinding extends ViewDataBinding {
    public final ImageView cameraImage;
    public final ImageView avatarImage;
    public final ImageView editButton;
    public final ImageView listImage1;
    public final TextView nameText;
    public final EditText nameEditText;
    public final ImageView listImage2;
    public final MaterialButton nextButton;

    /**
     * The first ImageView becomes cameraImage and the second avatarImage. The EditText and
     * TextView come after all five ImageViews, and the MaterialButton comes last.
     */
    public ProfileEditBinding(Object o, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, EditText editText, TextView textView, MaterialButton materialButton) {
        super(o, view, 0);
        cameraImage = imageView;
        avatarImage = imageView2;
        editButton = imageView3;
        listImage1 = imageView4;
        listImage2 = imageView5;
        nameEditText = editText;
        nameText = textView;
        nextButton = materialButton;
    }
}
