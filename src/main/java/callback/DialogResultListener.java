package callback;

/**
 * Receives the OK of an InfoDialogFragment, with the two values the dialog was opened with.
 */
public interface DialogResultListener {
    void onDialogResult(int first, int second);
}
