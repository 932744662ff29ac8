/*
 * Builds the filtered app list off the main thread by running ExcludedAppsLoader on
 * Dispatchers.IO, then assigns the result as the produceState value.
 */
package app.ui3

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import app.prefs.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExcludedAppsCollector(
    private val context: Context
) : suspend (ProduceStateScope<List<AppInfo>>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<List<AppInfo>>) {
        // Until the loader returns, the state keeps the initial value produceState was given.
        scope.value = withContext(Dispatchers.IO, ExcludedAppsLoader(context))
    }
}
