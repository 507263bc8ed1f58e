package net.ixvilix.android.users.data.impl
