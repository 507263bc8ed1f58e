/*
 * Declares the Retrofit endpoints for group invites, admin changes and leaving a group. Each call
 * is a suspend POST whose relative path is resolved against the client's base URL.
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

interface GroupApi {

    @POST("group/invite/create")
    suspend fun createInviteCode(
        @Body groupUserId: ReqInviteCode
    ): ApiResponse<ResInviteCode>

    /**
     * The invite code is put into the URL path, which Retrofit URL-encodes by default, and no
     * request body is declared.
     */
    @POST("group/invite/accept/{code}")
    suspend fun acceptInvite(@Path("code") code: String): ApiResponse<ResEnterToGroup>


    @POST("group/admin")
    suspend fun updateAdmin(
        @Body body: AdminRequestDto
    ): ResponseBody

    @POST("group/exit")
    suspend fun exitGroup(
        @Body body: ExitRequestDto
    ): ResponseBody
}
