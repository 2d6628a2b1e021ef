/*
 * Declares the testee backend's HTTP endpoints as a Retrofit interface. Each suspend function
 * makes one request and returns the raw Response, so callers check the HTTP status and body
 * themselves. Most calls wrap their payload in the shared ApiResponse envelope. Ping returns a
 * bare PingResponse and the speed-test call returns an unparsed body. Login yields an access
 * token, and the dashboard, SSO-link and logout calls take the Authorization header value as an
 * argument.
 */
package id.melneno.aluladv.network

import id.melneno.aluladv.network.models.ApiResponse
import id.melneno.aluladv.network.models.AppConfigData
import id.melneno.aluladv.network.models.DashboardData
import id.melneno.aluladv.network.models.LoginRequest
import id.melneno.aluladv.network.models.LoginResponseData
import id.melneno.aluladv.network.models.PingResponse
import id.melneno.aluladv.network.models.SsoRequest
import id.melneno.aluladv.network.models.SsoResponseData
import id.melneno.aluladv.network.models.TaskNetworkSpecs
import id.melneno.aluladv.network.models.VerifyCodeRequest
import id.melneno.aluladv.network.models.VerifyCodeResponseData
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Relative paths such as login and testee/ping resolve against the base URL of the Retrofit
 * instance that creates this interface. Because each function returns Response rather than the
 * bare body, a non-2xx reply does not throw, and errorBody holds the server text.
 * downloadSpeedTestChunk is marked Streaming, so its body is not buffered into memory and the
 * caller must read and close it.
 */
interface ApiService {

    /**
     * Endpoint Login
     */
    @POST("login")
    suspend fun login(@Body request: LoginRequest): Response<ApiResponse<LoginResponseData>>

    /**
     * Endpoint Validasi Kode Ujian
     */
    @POST("testee/verify-code")
    suspend fun verifyCode(@Body request: VerifyCodeRequest): Response<ApiResponse<VerifyCodeResponseData>>

    /**
     * Endpoint Dashboard Testee
     */
    @GET("testee/dashboard")
    suspend fun getDashboard(@Header("Authorization") authHeader: String): Response<ApiResponse<DashboardData>>

    /**
     * Endpoint Global app config
     */
    @GET("testee/app-config")
    suspend fun getAppConfig(): Response<ApiResponse<AppConfigData>>

    /**
     * Endpoint Pengecekan task tertentu berdasarkan code validasi
     */
    @GET("testee/task-network-specs")
    suspend fun getTaskNetworkSpecs(@Query("code") code: String): Response<ApiResponse<TaskNetworkSpecs>>

    /**
     * Endpoint Keep-Alive Ringan
     */
    @GET("testee/ping")
    suspend fun ping(): Response<PingResponse>

    /**
     * Endpoint untuk generate SSO link
     */
    @POST("testee/sso-link")
    suspend fun generateSsoLink(
        @Header("Authorization") authHeader: String,
        @Body request: SsoRequest
    ): Response<ApiResponse<SsoResponseData>>

    /**
     * Endpoint Logout
     */
    @GET("logout")
    suspend fun logout(@Header("Authorization") authHeader: String): Response<ApiResponse<Map<String, String>>>

    /**
     * Download file uji kecepatan secara streaming byte
     */
    @Streaming
    @GET("testee/speed-test-chunk")
    suspend fun downloadSpeedTestChunk(): Response<ResponseBody>
}
