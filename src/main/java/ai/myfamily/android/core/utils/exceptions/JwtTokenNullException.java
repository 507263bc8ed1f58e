/*
 * NullPointerException subtype with no members, distinguishable only by its class.
 */
package ai.myfamily.android.core.utils.exceptions;

public class JwtTokenNullException extends NullPointerException {
}
