package adapters;

/**
 * The screen that owns a PlaceUserAdapter's checkboxes (AddEditPlaceFragment): MemberClickListener
 * writes a checked member into its arrive or leave list.
 */
public interface OnMemberSelectedListener {
}
