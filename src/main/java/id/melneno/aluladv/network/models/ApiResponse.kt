/*
 * Generic envelope that Gson fills from each JSON reply's status, message and data keys.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: T?
)
