package com.elbetia.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.limit.AppRootContent
import app.limit.NavState
import app.prefs.BlockStore

/**
 * The app's start: the login, the setup questions or the main screen (AppRootContent picks); the notices open it
 * with open_home, open_stats or open_perms.
 */
class MainActivity : ComponentActivity() {
    /** The navigation asked for last: a notice's new intent replaces it, so the main screen opens its tab again. */
    val navState = mutableStateOf(NavState(0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockStore.init(this)
        @Suppress("UNCHECKED_CAST")
        setContent(content = V.a_2(-1, true, AppRootContent(this, 1)) as @Composable () -> Unit)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        navState.value = NavState(navState.value.seq + 1)
    }
}
