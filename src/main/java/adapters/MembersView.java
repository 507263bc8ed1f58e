package adapters;

/**
 * The members screen the member rows' buttons act on (MembersActivity).
 */
public interface MembersView {
}
