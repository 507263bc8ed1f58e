/*
 * Class with no declared members or constants.
 */
package net.ixvilix.android.core.utils;

public class Const {
}
