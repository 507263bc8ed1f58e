/*
 * Carries the file id returned inside an upload reply.
 */
package net.ixvilix.android.file.network.model

data class ResUploadData(
    var fileId: String
)
