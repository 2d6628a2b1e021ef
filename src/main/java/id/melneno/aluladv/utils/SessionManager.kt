/*
 * Stores the login token and user details in the private prefs file "session". The getters read
 * prefs on every call, so values written through another instance show up. Writes use apply(),
 * which updates memory at once and writes to disk later. clearSession removes every key in the
 * file.
 */
package id.melneno.aluladv.utils

import android.content.Context

/**
 * Keeps the login session in SharedPreferences, so it survives app restarts.
 */
class SessionManager(context: Context) {

    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    val authToken: String? get() = prefs.getString(KEY_AUTH_TOKEN, null)
    val userName: String? get() = prefs.getString(KEY_USER_NAME, null)
    val userEmail: String? get() = prefs.getString(KEY_USER_EMAIL, null)

    fun saveAuthToken(token: String) {
        prefs.edit().putString(KEY_AUTH_TOKEN, token).apply()
    }

    fun saveUserData(id: Long, name: String, email: String) {
        prefs.edit()
            .putLong(KEY_USER_ID, id)
            .putString(KEY_USER_NAME, name)
            .putString(KEY_USER_EMAIL, email)
            .apply()
    }

    fun clearSession() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_AUTH_TOKEN = "auth_token"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_NAME = "user_name"
        const val KEY_USER_EMAIL = "user_email"
    }
}
