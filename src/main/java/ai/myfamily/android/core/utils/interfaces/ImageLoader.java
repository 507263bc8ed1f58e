/*
 * Single-method contract for loading into an ImageView from a member id, a token and an opaque
 * cookie.
 */
package ai.myfamily.android.core.utils.interfaces;

import android.widget.ImageView;

public interface ImageLoader {
    void load(ImageView view, String member_id, String token, Object cookie);
}
