package net.ixvilix.android.task;

public final class BuildConfig {
}
