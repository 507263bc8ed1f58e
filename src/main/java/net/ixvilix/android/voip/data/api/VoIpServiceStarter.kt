package net.ixvilix.android.voip.data.api

/**
 * Used to start real-time communication Service.
 */
interface VoIpServiceStarter
