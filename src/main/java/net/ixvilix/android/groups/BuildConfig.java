package net.ixvilix.android.groups;

public final class BuildConfig {
}
