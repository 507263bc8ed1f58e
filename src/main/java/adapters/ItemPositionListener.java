/*
 * Single-method callback handed the int position of a selected item.
 */
package adapters;

public interface ItemPositionListener {
    void onItemSelected(int position);
}
