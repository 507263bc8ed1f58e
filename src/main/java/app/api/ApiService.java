/*
 * Declares the Retrofit endpoints for login, signup, key exchange, ICE servers, file storage,
 * group invites and membership, and profile updates. Relative paths resolve against the Retrofit
 * base URL, while the three file endpoints use absolute URLs and bypass it. Every call except
 * login and signUp takes the Authorization header value as its first argument. Each method returns
 * a Call that runs only when it is executed or enqueued.
 */
package app.api;

import ai.myfamily.android.core.network.dto.AdminRequestDto;
import ai.myfamily.android.core.network.dto.ExitRequestDto;
import ai.myfamily.android.core.network.dto.MasterDTO;
import ai.myfamily.android.core.network.dto.UserPreKeyBundleDTO;
import ai.myfamily.android.core.network.request.ReqInviteCode;
import ai.myfamily.android.core.network.request.ReqKeys;
import ai.myfamily.android.core.network.request.ReqLogin;
import ai.myfamily.android.core.network.request.ReqSignup;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResEnterToGroup;
import ai.myfamily.android.core.network.response.ResInviteCode;
import ai.myfamily.android.core.network.response.ResLogin;
import ai.myfamily.android.core.network.response.ResUpload;
import ai.myfamily.android.core.voip.msg.ice.IceServers;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ApiService {
    /**
     * Most responses are wrapped in ApiResponse. exitGroup, setAdmin, downloadFile and deleteFile
     * return the raw ResponseBody, and uploadFile returns ResUpload directly.
     */
    @POST("user/login")
    Call<ApiResponse<ResLogin>> login(@Body ReqLogin request);
    @POST("user/signup")
    Call<ApiResponse<Void>> signUp(@Body ReqSignup request);
    @PUT("user/keys")
    Call<ApiResponse<Void>> updateKeys(@Header("Authorization") String token, @Body ReqKeys request);
    /**
     * {login} is filled from the login argument, which Retrofit URL-encodes by default.
     */
    @GET("user/keys/{login}")
    Call<ApiResponse<UserPreKeyBundleDTO>> getUserKeys(@Header("Authorization") String token, @Path("login") String login);
    @POST("ice/servers")
    Call<ApiResponse<IceServers>> getIceServers(@Header("Authorization") String token);

    @Multipart
    @POST("https://api.service.example/gateway/file/public/upload")
    Call<ResUpload> uploadFile(@Header("Authorization") String token, @Part MultipartBody.Part file);
    @GET("https://api.service.example/gateway/file/public/download")
    @Streaming
    Call<ResponseBody> downloadFile(@Header("Authorization") String token,
                                    @Query("fileId") String fileId);

    @DELETE("https://api.service.example/gateway/file/public/delete")
    Call<ResponseBody> deleteFile(@Header("Authorization") String token,
                                  @Query("fileId") String fileId);
    // GROUP
    @POST("group/invite/create")
    Call<ApiResponse<ResInviteCode>> createInvite(@Header("Authorization") String token, @Body ReqInviteCode request);
    /**
     * The invite code is placed in the path rather than the body.
     */
    @POST("group/invite/accept/{code}")
    Call<ApiResponse<ResEnterToGroup>> acceptInvite(@Header("Authorization") String token, @Path("code") String inviteCode);
    @POST("group/exit")
    Call<ResponseBody> exitGroup(@Header("Authorization") String token, @Body ExitRequestDto body);
    @POST("group/admin")
    Call<ResponseBody> setAdmin(@Header("Authorization") String token, @Body AdminRequestDto payload);
    // USER
    @PUT("user")
    Call<ApiResponse<Void>> updateUser(@Header("Authorization") String token, @Body MasterDTO request);
}
