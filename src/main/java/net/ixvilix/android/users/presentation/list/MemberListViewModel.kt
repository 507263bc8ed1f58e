package net.ixvilix.android.users.presentation.list
