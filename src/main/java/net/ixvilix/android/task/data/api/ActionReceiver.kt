package net.ixvilix.android.task.data.api

/**
 * Empty interface, so implementing it requires no methods.
 */
interface ActionReceiver
