/*
 * Keep-alive reply from testee/ping, returned bare rather than inside ApiResponse.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

data class PingResponse(
    @SerializedName("status") val status: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("server_time") val serverTime: String?
)
