package net.ixvilix.android.voip.presentation
