package ai.myfamily.android;

public final class BuildConfig {
}
