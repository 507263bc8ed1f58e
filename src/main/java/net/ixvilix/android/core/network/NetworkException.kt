/*
 * IOException that also carries a numeric status code alongside the message.
 */
package net.ixvilix.android.core.network

import java.io.IOException

class NetworkException(message: String, val statusCode: Int) : IOException(message)
