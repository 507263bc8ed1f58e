/*
 * Builds the Android views drawn as map markers and turns them into bitmaps. Each create method
 * inflates a layout, tints its shapes with the theme color from ColorSchemeHelper, and fills in an
 * icon, avatar or text. toBitmap then measures, lays out and draws a view off screen into an
 * ARGB_8888 bitmap, which the provider wrappers hand to Google, OSM or Yandex maps. Views are
 * built fresh on each call and never attached to a window, so no state carries over between
 * markers.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.common.NotificationHelper;
import app.util2.AppUtils;
import app.image.ImageLoadListener;

public class MapItem {
    /**
     * Returns null when any step throws, such as a zero measured size making createBitmap fail;
     * the error is logged.
     */
    public static Bitmap toBitmap(ViewGroup linearLayout) {
        try {
            linearLayout.measure(50, 50);

            Bitmap bitmap = Bitmap.createBitmap(
                    linearLayout.getMeasuredWidth(),
                    linearLayout.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Layout must follow measure and come before draw, or the children keep zero bounds
            // and nothing is painted.
            linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());
            linearLayout.draw(canvas);

            return bitmap;

        } catch (Exception e) {
            NotificationHelper.logWarning("MapItem", e);
        }

        return null;
    }

    /**
     * Builds a pin with the place's logo icon on a theme-colored background above a theme-colored
     * triangle.
     */
    public static RelativeLayout createPlaceMarker(Context context, Place place) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout mapMarkerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_map_user_marker, null, false);
        ImageView imageView = mapMarkerView.findViewById(R.id.image_view);
        FrameLayout triangle = mapMarkerView.findViewById(R.id.overlay_triangle);

        Drawable background = imageView.getBackground();
        // Mutating first gives this view its own copy of the drawable's state, so the tint does
        // not spread to other views that load the same background resource.
        background.mutate();
        ColorStateList colorSchemeStateList = ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(context));
        background.setTintList(colorSchemeStateList);

        int paddingPx = AppUtils.dpToPx(context, 10);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        // Any logo value other than 11 has its icon drawn in white over the colored background;
        // logo 11 keeps the icon's own colors.
        if (place.getLogo() != 11)
            imageView.setColorFilter(Color.WHITE);
        imageView.setImageResource(IconResources.getPlaceIcon(place.getLogo()).iconRes);

        // Moves the image to the end of its parent's child order so it draws above its siblings.
        imageView.bringToFront();

        triangle.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(context)));
        relativeLayout.addView(mapMarkerView);
        return relativeLayout;
    }

    /**
     * Same pin as createPlaceMarker, but it shows the place's avatar when one is set and falls
     * back to the logo icon otherwise.
     */
    public static RelativeLayout createAvatarPlaceMarker(Context context, Place place, ImageLoadListener imageLoader) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout mapMarkerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_map_user_marker, null, false);
        ImageView imageView = mapMarkerView.findViewById(R.id.image_view);
        FrameLayout triangle = mapMarkerView.findViewById(R.id.overlay_triangle);

        Drawable background = imageView.getBackground();
        background.mutate();
        ColorStateList colorSchemeStateList = ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(context));
        background.setTintList(colorSchemeStateList);

        // An avatar fills the circle edge to edge with no padding or white filter, and the image
        // loader receives the place's private key along with the URL.
        if (place.getAvatar() != null && !place.getAvatar().isEmpty()) {
            imageView.setPadding(0, 0, 0, 0);
            imageView.setColorFilter(null);
            imageLoader.loadImage(imageView, place.getAvatar(), place.getPrivateKey(), null);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        } else {
            int paddingPx = AppUtils.dpToPx(context, 10);
            imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            imageView.setColorFilter(Color.WHITE);
            imageView.setImageResource(IconResources.getPlaceIcon(place.getLogo()).iconRes);

            // Unlike createPlaceMarker, the fallback icon here is centered without cropping and is
            // always tinted white, whatever the logo value.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        imageView.bringToFront();

        triangle.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(context)));
        relativeLayout.addView(mapMarkerView);
        return relativeLayout;
    }

    /**
     * Builds a pin for a promo place. The frame gets the theme color and 4dp of padding, and the
     * image gets a white background, so the logo sits on white inside a theme-colored ring.
     */
    public static RelativeLayout createPromoPlaceMarker(Context context, PromoPlace promoPlace) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout mapMarkerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_map_user_marker, null, false);
        ImageView imageView = mapMarkerView.findViewById(R.id.image_view);
        FrameLayout frameLayout = mapMarkerView.findViewById(R.id.image_view_frame);
        FrameLayout triangle = mapMarkerView.findViewById(R.id.overlay_triangle);

        frameLayout.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(context)));
        imageView.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.bgWhite)));

        int paddingPx = AppUtils.dpToPx(context, 4);
        frameLayout.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        paddingPx = AppUtils.dpToPx(context, 10);
        imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        // The promo logo keeps its own colors because no filter is applied.
        imageView.setColorFilter(null);
        imageView.setImageResource(promoPlace.getLogoResId());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        imageView.bringToFront();

        triangle.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(context)));
        relativeLayout.addView(mapMarkerView);
        return relativeLayout;
    }

    /**
     * Builds a small two-ring dot, white inside and theme-colored outside, drawn at 90 percent
     * opacity.
     */
    public static FrameLayout createCircleMarker(Context context) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_map_circle_marker, null, false);

        FrameLayout circleFrame = frameLayout.findViewById(R.id.circle_frame);
        Drawable circle = circleFrame.getBackground().getCurrent();
        // Both casts assume the frame's background is a layer list holding GradientDrawable layers
        // with these ids; any other drawable throws ClassCastException.
        GradientDrawable innerCircle = (GradientDrawable) ((LayerDrawable) circle).findDrawableByLayerId(R.id.circle_inner);
        innerCircle.setColor(Color.WHITE);

        GradientDrawable outerCircle = (GradientDrawable) ((LayerDrawable) circle).findDrawableByLayerId(R.id.circle_outer);
        outerCircle.setColor(ColorSchemeHelper.getThemeColor(context));

        frameLayout.setAlpha(0.9f);

        return frameLayout;
    }

    /**
     * Builds a track point marker with a time label and a snippet label; the dot is optional.
     */
    public static LinearLayout createTrackInfoWindow(Context context, boolean addCircle, String time, String snippet) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_map_track_marker, null, false);

        FrameLayout circleFrame = layout.findViewById(R.id.circle_frame);
        // Hidden with INVISIBLE rather than GONE so the dot keeps its space and the labels stay at
        // the same offset whether or not it is drawn.
        if (!addCircle)
            circleFrame.setVisibility(View.INVISIBLE);
        else
            circleFrame.setVisibility(View.VISIBLE);

        TextView textViewTimeOfLocation = layout.findViewById(R.id.title);
        TextView textViewSnippet = layout.findViewById(R.id.snippet);
        textViewTimeOfLocation.setText(time);
        textViewSnippet.setText(snippet);

        Drawable circle = circleFrame.getBackground().getCurrent();
        GradientDrawable innerCircle = (GradientDrawable) ((LayerDrawable) circle).findDrawableByLayerId(R.id.circle_inner);
        innerCircle.setColor(Color.WHITE);

        GradientDrawable outerCircle = (GradientDrawable) ((LayerDrawable) circle).findDrawableByLayerId(R.id.circle_outer);
        outerCircle.setColor(ColorSchemeHelper.getThemeColor(context));

        layout.setAlpha(0.9f);

        return layout;
    }

    /**
     * Builds a user pin with avatar, name and badges. cameraHeading is in degrees, while
     * user.rotationRadians is in radians.
     */
    public static RelativeLayout createUserMarker(Context context, User user, ImageLoadListener imageLoader, float cameraHeading) {
        ViewGroup mapMarkerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_map_marker_new, null, false);
        ImageView imageView = mapMarkerView.findViewById(R.id.avatar);
        ImageView imageViewChildIndicator = mapMarkerView.findViewById(R.id.image_view_indicator);
        ImageView imageViewDefaultAvatar = mapMarkerView.findViewById(R.id.image_view_no_avatar);
        TextView name = mapMarkerView.findViewById(R.id.name);
        View overlayMaster = mapMarkerView.findViewById(R.id.overlay_master);

        if ("master".equals(user.login)) {
            // Direction pointer placed around the avatar, relative to the camera heading
            float heading = user.rotationRadians - (float) (cameraHeading / 180 * Math.PI);
            overlayMaster.setVisibility(View.VISIBLE);
            // Example: with rotation 0 and cameraHeading 90, heading is -π/2. translationY is then
            // 0 and translationX is -25dp, which puts the pointer 25dp left of the avatar's
            // center, and the view rotation is -90 + 180 = 90 degrees.
            float translationY = -(float) (Math.cos(heading) * AppUtils.dpToPx(overlayMaster.getContext(), 25));
            float translationX = (float) (Math.sin(heading) * AppUtils.dpToPx(overlayMaster.getContext(), 25));
            // Converts back to degrees and adds 180 for the view's rotation. With heading 0, the
            // pointer sits 25dp above center and is rotated 180 degrees.
            float heading0 = (float) (180 * heading / Math.PI) + 180;
            overlayMaster.setRotation(heading0);
            overlayMaster.setTranslationY(translationY);
            overlayMaster.setTranslationX(translationX);

            overlayMaster.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(context)));
        } else
            overlayMaster.setVisibility(View.GONE);

        // The badge is only switched on here. Each call inflates a fresh view, so for non-child
        // users its state comes from the layout.
        if (user.isChild())
            imageViewChildIndicator.setVisibility(View.VISIBLE);
        // The placeholder image appears only for the "master" user when there is neither an avatar
        // URL nor a name, and it is tinted with the theme color.
        if ("master".equals(user.getLogin()) &&
                (user.avatarUrl == null || user.avatarUrl.isEmpty()) &&
                (user.getName() == null || user.getName().isEmpty())) {
            imageViewDefaultAvatar.setVisibility(View.VISIBLE);
            imageViewDefaultAvatar.setColorFilter(ColorSchemeHelper.getThemeColor(context));
        }
        name.setText(AppUtils.getNameOrDefault(context, user.getName()));

        // The URL is trimmed here but not in the check above. A URL made only of spaces therefore
        // gets the default avatar here without triggering the placeholder.
        if (user.avatarUrl != null && !user.avatarUrl.trim().isEmpty()) {
            imageLoader.loadImage(imageView, user.avatarUrl, user.privateKey, null);
            // The padding is 3dp on the left and 5dp on the other sides.
            imageView.setPadding(AppUtils.dpToPx(context, 3), AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 5));

        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.ic_default_user_avatar);

            Drawable drawable = imageView.getDrawable();
            ColorStateList colorSchemeStateList = ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(context));
            // The default avatar drawable is tinted with the theme color through AppUtils.
            AppUtils.tintDrawable(drawable, colorSchemeStateList);
        }

        // The inflated marker is wrapped in a fresh RelativeLayout, and toBitmap later measures
        // and draws that wrapper.
        RelativeLayout layout = new RelativeLayout(context);
        layout.addView(mapMarkerView);
        return layout;
    }
}
