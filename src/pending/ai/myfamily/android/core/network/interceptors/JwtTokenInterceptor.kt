/*
 * OkHttp interceptor that puts a token in each request's Authorization header. On a 403 it retries
 * once with a freshly loaded auth value. Any final response other than 101 or 200 becomes a
 * NetworkException carrying the server's error text.
 */
package ai.myfamily.android.core.network.interceptors

import com.google.gson.Gson
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import net.ixvilix.android.core.network.NetworkException
import net.ixvilix.android.core.network.model.ApiResponse
import net.ixvilix.android.users.data.api.AuthDataSource
import net.ixvilix.android.users.data.api.JwtTokenDataSource
import okhttp3.Interceptor
import okhttp3.Response

class JwtTokenInterceptor(
    private val jwtTokenDataSource: JwtTokenDataSource,
    private val authDataSource: Lazy<AuthDataSource>,
    private val gson: Gson,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            // runBlocking holds the OkHttp worker thread until the token source returns.
            val token = runBlocking { jwtTokenDataSource.fetchToken() }
            header("Authorization", token)
        }.build()

        val response = chain.proceed(request).let { response ->
            if (response.code == 403) {
                // The first response is closed before proceeding again, which releases its
                // connection. The retried response is used as is, even if it is another 403.
                response.close()
                val request = request.newBuilder().apply {
                    header("Authorization", runBlocking { authDataSource.get().loadAuth() })
                }.build()
                return@let chain.proceed(request)
            }
            response
        }

        if (response.code != 101 && response.code != 200) {/**101 and 200*/
            val apiResponse = try {
                // If the JSON cannot be parsed, the status code and message are used instead. Gson
                // yields null for an empty body, which gives an empty error message.
                gson.fromJson(response.body?.string().orEmpty(), ApiResponse::class.java)
            } catch (e: Exception) {
                ApiResponse<Any>(response.code, response.message, null, null)
            }
            throw NetworkException(message = apiResponse?.error.orEmpty(), statusCode = response.code)
        }

        return response
    }
}
