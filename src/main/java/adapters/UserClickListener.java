package adapters;

/**
 * Screen that receives the row clicks of the call participant lists (VoIpActivity).
 */
public interface UserClickListener {
}
