/*
 * Declares the same four group endpoints, with the same paths and types as GroupApi, so either
 * interface can back a Retrofit client that sends identical requests.
 */
package net.ixvilix.android.groups.data.api

import net.ixvilix.android.core.network.model.ApiResponse
import net.ixvilix.android.groups.data.dto.AdminRequestDto
import net.ixvilix.android.groups.data.dto.ExitRequestDto
import net.ixvilix.android.groups.data.dto.ReqInviteCode
import net.ixvilix.android.groups.data.dto.ResEnterToGroup
import net.ixvilix.android.groups.data.dto.ResInviteCode
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface GroupApiOld {

    @POST("group/invite/create")
    suspend fun createInviteCode(
        @Body groupUserId: ReqInviteCode
    ): ApiResponse<ResInviteCode>

    @POST("group/invite/accept/{code}")
    suspend fun acceptInvite(@Path("code") code: String): ApiResponse<ResEnterToGroup>


    /**
     * Returns the raw ResponseBody rather than an ApiResponse, so callers parse or discard the
     * payload themselves. With Retrofit, a non-2xx reply throws HttpException instead of
     * returning.
     */
    @POST("group/admin")
    suspend fun updateAdmin(
        @Body body: AdminRequestDto
    ): ResponseBody

    @POST("group/exit")
    suspend fun exitGroup(
        @Body body: ExitRequestDto
    ): ResponseBody
}
