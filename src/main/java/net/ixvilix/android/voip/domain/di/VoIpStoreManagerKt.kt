package net.ixvilix.android.voip.domain.di
