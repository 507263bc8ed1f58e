package adapters;

/**
 * The screen that receives the group picked in ShareGroupAdapter (ChatActivity).
 */
public interface ShareGroupClickListener {
}
