/*
 * Callback with one no-argument method, onOkClick, for implementers to define.
 */
package ai.myfamily.android.core.utils.interfaces;

public interface OnTaskDialogOkClickListener {
    void onOkClick();

}
