package app.image;

import android.widget.ImageView;

/**
 * Loads an image (url, decryption key) into a view, with a placeholder while none is there; the
 * adapters call it for avatars and group icons.
 */
public interface ImageLoadListener {
    void loadImage(ImageView imageView, String url, String key, Object placeholder);
}
