/*
 * Callback interface reporting a single boolean outcome when an operation finishes.
 */
package app.util2;

public interface CompletionListener {
    public void onComplete(boolean result);
}
