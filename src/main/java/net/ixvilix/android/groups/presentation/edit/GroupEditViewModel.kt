package net.ixvilix.android.groups.presentation.edit
