package id.melneno.aluladv.utils

import android.net.Uri

object UrlParserUtils {

    /**
     * Returns the "code" query parameter of a link such as https://host/portal-tes?code=ABC123,
     * else the text itself, so a clean code comes back unchanged.
     */
    fun extractTestCode(text: String): String {
        val code = try {
            Uri.parse(text).getQueryParameter("code")
        } catch (e: UnsupportedOperationException) {
            null // not a hierarchical URI, e.g. "mailto:..."
        }
        return if (code.isNullOrBlank()) text else code
    }
}
