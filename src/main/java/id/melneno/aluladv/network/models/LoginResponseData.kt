/*
 * Login payload carrying the access token, which may be null.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

data class LoginResponseData(
    @SerializedName("access_token") val accessToken: String?
)
