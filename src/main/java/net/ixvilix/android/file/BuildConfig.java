package net.ixvilix.android.file;

public final class BuildConfig {
}
