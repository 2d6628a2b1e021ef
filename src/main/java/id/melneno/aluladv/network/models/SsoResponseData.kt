/*
 * SSO-link reply holding the token, the SSO URL and the target URL.
 */
package id.melneno.aluladv.network.models

import com.google.gson.annotations.SerializedName

data class SsoResponseData(
    @SerializedName("sso_token") val ssoToken: String,
    @SerializedName("sso_url") val ssoUrl: String,
    @SerializedName("target_url") val targetUrl: String
)
