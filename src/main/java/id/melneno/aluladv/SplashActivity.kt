/*
 * Routes the app launch: after a one-second pause it opens the login screen when no non-blank
 * token is stored, else the dashboard. It then finishes, so Back does not return to the splash.
 */
package id.melneno.aluladv

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import id.melneno.aluladv.databinding.ActivitySplashBinding
import id.melneno.aluladv.utils.SessionManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launcher: shows the splash, then the dashboard when a session token is stored, else the login
 * screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)

        // lifecycleScope cancels the wait if the activity is destroyed first, so nothing is
        // started then.
        lifecycleScope.launch {
            delay(1000)
            val next = if (SessionManager(this@SplashActivity).authToken.isNullOrBlank()) {
                LoginActivity::class.java
            } else {
                DashboardActivity::class.java
            }
            startActivity(Intent(this@SplashActivity, next))
            finish()
        }
    }
}
