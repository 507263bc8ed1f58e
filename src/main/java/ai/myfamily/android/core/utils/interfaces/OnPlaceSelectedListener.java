/*
 * Callback with one method that receives an int named which.
 */
package ai.myfamily.android.core.utils.interfaces;

public interface OnPlaceSelectedListener {
    void onPlaceSelected(int which);

}
