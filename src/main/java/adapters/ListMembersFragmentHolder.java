package adapters;

/**
 * The member list screen as the horizontal member carousel's click target.
 */
public interface ListMembersFragmentHolder {
}
