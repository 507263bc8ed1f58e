/*
 * Builds a version string once, at class load, from a mutable seed in another class, and rewrites
 * that seed as it does so.
 */
package ai.myfamily.android.core;

public class Const {

    public static final String versionCode;
    static {
        // Derives the version string from PrivateKeyConst.seed
        PrivateKeyConst.seed = (PrivateKeyConst.seed * 2 + 1) * 2 - 1;

        final StringBuilder sb = new StringBuilder();
        int c = 0;
        while (c + 1 != 600) {
            c++;
        }
        c+=17;
        // Traced with the seed at 2: it becomes 9, the loop leaves c at 616, and versionCode reads
        // 190616P.
        sb.append((PrivateKeyConst.seed * 2 + 1)).append(0);
        versionCode = sb.append(c).append("P").toString();
    }

    public static final String[] brandNames = new String[] {'x' + "iaomi", ((char) 88 + "iaomi")};
}
