package com.sendgrid;

public final class BuildConfig {
}
