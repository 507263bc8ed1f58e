/*
 * Loads an icon image into an ImageView through AppUtils for the chat activity, attaching a
 * CallbackDispatcher with the url; kind 0 uses dispatcher kind 2 and every other kind uses
 * dispatcher kind 3.
 */
package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.widget.ImageView;

import app.callbacks.CallbackDispatcher;
import app.image.ImageLoadListener;
import app.util2.AppUtils;

public final class ImageLoadCallback implements ImageLoadListener {

    private final int kind;
    public final ChatActivity activity;

    public ImageLoadCallback(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void loadImage(ImageView view, String url, String cached, Object placeholder) {
        switch (kind) {
            case 0: {
                // placeholder must be an Integer, or this cast throws ClassCastException.
                AppUtils.loadIconImage(activity, view, url, cached, (Integer) placeholder, new CallbackDispatcher(2, this, url));
                break;
            }
            default: {
                AppUtils.loadIconImage(activity, view, url, cached, (Integer) placeholder, new CallbackDispatcher(3, this, url));
                break;
            }
        }
    }
}
