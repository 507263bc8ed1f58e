/*
 * Holds one mutable static integer that Const's static initializer rewrites on load.
 */
package ai.myfamily.android.core;

public class PrivateKeyConst {
    public static int seed = 2;
}
