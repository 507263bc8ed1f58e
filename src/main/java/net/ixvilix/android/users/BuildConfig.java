package net.ixvilix.android.users;

public final class BuildConfig {
}
