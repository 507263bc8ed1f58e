package ai.myfamily.android.core.utils.interfaces;

/**
 * The simplest kind of callback
 */
public interface Callback {
}
