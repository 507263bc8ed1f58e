package app.map.update;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.CircleTransform;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.content.Context;
import android.graphics.ColorFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.android.libraries.places.api.model.Place;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import app.calendar.ColorSchemeHelper;
import app.calendar.ImageHelper;
import app.image.ImageLoadListener;

import app.util2.AppUtils;

/**
 * Loads avatar images into views, resized to 50 dp and circle-cropped. kind selects tinting and
 * what happens when the local file is missing. Kind 2 is the map search list's callback
 * (onPlaceFetched).
 */
public final class MapImageLoader implements ImageLoadListener {
    public final int kind;
    public final MapActivity activity;

    public MapImageLoader(MapActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void loadImage(ImageView imageView, String path, String filename, Object obj) {
        switch (kind) {
            case 0:
                activity.getClass();
                imageView.setColorFilter(ColorSchemeHelper.getThemeColor(imageView.getContext()));
                // The image is resized to a 50 dp square before the circular crop.
                int size = AppUtils.dpToPx(activity, 50.0);
                File imageFile = ImageHelper.getImageFile(activity, path, filename);
                // Without a local file the view keeps the theme tint and no request is made.
                if (imageFile == null) {
                    imageView.setColorFilter(ColorSchemeHelper.getThemeColor(imageView.getContext()));
                    return;
                }
                RequestCreator k = Picasso.get().load(imageFile);
                k.resize(size, size);
                k.centerCrop();
                k.error(R.drawable.ic_no_avatar);
                k.transform(new CircleTransform());
                // The theme tint set above is only for the placeholder; a loaded avatar shows
                // untinted.
                k.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageView.setColorFilter((ColorFilter) null);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                return;
            default:
                activity.getClass();

                int px = AppUtils.dpToPx(activity, 50.0);
                // Removes any tint left on a reused view.
                imageView.setColorFilter((ColorFilter) null);
                File file = ImageHelper.getImageFile(activity, path, filename);
                if (file == null) {
                    // A missing file starts a download. MapChangeObserver kind 9 redraws the
                    // markers on success, and this view is not loaded here.
                    activity.permissionViewModel.downloadFile(path).observe(activity, new MapChangeObserver(activity, 9));
                } else {

                    RequestCreator k2 = Picasso.get().load(file);
                    k2.resize(px, px);
                    k2.centerCrop();
                    k2.transform(new CircleTransform());
                    k2.into(imageView, null);
                }
                return;
        }
    }

    /**
     * A picked search suggestion: its name goes into the search box, the list and keyboard close
     * and the map moves to the place, 30% down from the top.
     */
    public final void onPlaceFetched(Place place) {
        // The new text shows the list again (CompatDispatcher kind 3), so it is closed after.
        activity.binding4.searchView.setQuery(place.getName(), false);
        activity.binding4.searchResultsList.setVisibility(View.GONE);
        activity.centerOnLocation(place.getLatLng().latitude, place.getLatLng().longitude, 0.3F);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.binding4.searchView.getWindowToken(), 0);
    }
}
