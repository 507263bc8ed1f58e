package net.ixvilix.android.groups.presentation.app_bar
