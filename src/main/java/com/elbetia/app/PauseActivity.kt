/*
 * Shows a pause screen in front of the app named by the intent's pkg extra. It opens the store,
 * turns the package into a readable name for the screen, and makes back leave for the home screen
 * instead of returning to that app.
 */
package com.elbetia.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.limit.PauseScreenContent
import app.prefs.BlockStore

/** The pause before a blocked app, started by the guard's pause gate with the extra pkg. Back goes home. */
class PauseActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened before setContent so the pause screen finds the store ready.
        BlockStore.init(this)
        val pkg = intent.getStringExtra("pkg").orEmpty()
        val appName = try {
            // getApplicationInfo throws when the package is not installed, which lands in the
            // catch.
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString()
        } catch (e: Exception) {
            // The fallback is the last dotted segment, so "a.b.c" shows as "c"; a name without a
            // dot is kept whole.
            pkg.substringAfterLast('.', pkg)
        }
        // Back is taken over so it runs goHome rather than the default finish.
        onBackPressedDispatcher.addCallback(this) { goHome() }
        @Suppress("UNCHECKED_CAST")
        setContent(content = V.a_2(-1, true, PauseScreenContent(appName, this, pkg, 1)) as @Composable () -> Unit)
    }

    fun goHome() {
        // runCatching lets finish still run if no home activity can be started.
        runCatching { startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        finish()
    }
}
