package net.ixvilix.android.voip.data.api

/**
 * Socket data source, available only for internal logic.
 */
interface VoIpSocketDataSourceInternal : VoIpSocketDataSource
