package net.ixvilix.android.voip.data.api

/**
 * Marks classes as active ones in responding to received actions.
 */
interface ActionReceiver
