package net.ixvilix.android.core_util;

public final class BuildConfig {
}
