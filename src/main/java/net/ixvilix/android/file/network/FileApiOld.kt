/*
 * Declares the same two Retrofit endpoints as FileApi, with identical paths, parts, query names
 * and return types.
 */
package net.ixvilix.android.file.network

import net.ixvilix.android.file.network.model.ResUpload
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming

interface FileApiOld {
    /**
     * The upload sends a single multipart part, and the reply body is converted into ResUpload.
     */
    @Multipart
    @POST("file/public/upload")
    suspend fun upload(@Part file: MultipartBody.Part): ResUpload

    @Streaming
    @GET("file/public/download")
    suspend fun download(@Query("fileId") fileId: String): ResponseBody

}
