package net.ixvilix.android.voip;

public final class BuildConfig {
}
