/*
 * Keeps four float positions, start and last X/Y, as public fields for callers to update,
 * alongside an image view whose background it tints with the theme color when built.
 */
package app.listeners2;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import app.calendar.ColorSchemeHelper;

public final class ImageTintState {
    public float startX;
    public float startY;
    public float lastX;
    public float lastY;
    public final ImageView imageView;

    public ImageTintState(ImageView imageView) {
        this.imageView = imageView;
        imageView.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(imageView.getContext())));
    }
}
