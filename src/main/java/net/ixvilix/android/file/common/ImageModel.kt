/*
 * Holds a file id, an optional private key and a MIME type.
 */
package net.ixvilix.android.file.common

data class ImageModel(val fileId: String, val privateKey: String?, val mimeType: String)
