/*
 * Exposes native lookups of configuration strings keyed by package name, bound to the "secrets"
 * library loaded when the class is first initialized.
 */
package ai.myfamily.android;

public final class Secrets {
    static {
        System.loadLibrary("secrets");
    }

    public final native String getCertKeyStorePassword(String packageName);

    public final native String getGoogleApiKey(String packageName);

    public final native String getGoogleMapKeyForGeocoding(String packageName);

    public final native String getMapBoxMapKey(String packageName);

    public final native String getSendGridApiKey(String packageName);

    public final native String getYandexMapKey(String packageName);
}
