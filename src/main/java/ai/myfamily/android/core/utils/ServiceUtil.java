/*
 * Declares an empty public class with no fields or methods.
 */
package ai.myfamily.android.core.utils;

public class ServiceUtil {
}
