/*
 * Declares an empty dialog class with no members declared.
 */
package ai.myfamily.android.view.fragments.dialogs;

public class GroupSortDialog {
}
