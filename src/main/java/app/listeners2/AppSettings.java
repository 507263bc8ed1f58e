package app.listeners2;

/** Limits the text watchers apply to what the user types. */
public final class AppSettings {

    public static final class DatabaseConfig {
        /** Longest name or text a field keeps; longer input is cut. */
        public static final int maxTextLength = 50;
    }
}
