package avatar;

/**
 * Told the adapter position of the item a carousel snapped to (-1 when the view has no holder).
 */
public interface OnAvatarRequestListener {
    void onSnapped(int position);
}
