/*
 * Declares Retrofit routes for signup, login, master update, key upload and pre-key bundle fetch.
 * Each call is a suspend function returning an ApiResponse wrapper, so callers await it inside a
 * coroutine.
 */
package net.ixvilix.android.users.data.api

import net.ixvilix.android.core.network.model.ApiResponse
import net.ixvilix.android.users.data.dto.MasterDTO
import net.ixvilix.android.users.data.dto.ReqKeys
import net.ixvilix.android.users.data.dto.ReqLogin
import net.ixvilix.android.users.data.dto.ReqSignup
import net.ixvilix.android.users.data.dto.ResLogin
import net.ixvilix.android.users.data.dto.UserPreKeyBundleDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {

    @POST("user/signup")
    suspend fun signUp(@Body signUp: ReqSignup): ApiResponse<Void?>

    @POST("user/login")
    suspend fun login(@Body login: ReqLogin): ApiResponse<ResLogin>

    /**
     * Signup, master update and key upload return a nullable Void body, so only the wrapper
     * carries the outcome.
     */
    @PUT("user")
    suspend fun updateMaster(@Body master: MasterDTO): ApiResponse<Void?>

    @PUT("user/keys")
    suspend fun uploadKeys(@Body req: ReqKeys): ApiResponse<Void?>

    /**
     * Both values fill the URL path, e.g. login "x" and deviceId 2 give user/keys/x/2. The bundle
     * inside the response may be null.
     */
    @GET("user/keys/{login}/{deviceId}")
    suspend fun getPreKeyBundle(
        @Path("login") login: String,
        @Path("deviceId") deviceId: Int
    ): ApiResponse<UserPreKeyBundleDTO?>

}
