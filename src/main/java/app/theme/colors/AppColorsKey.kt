package app.theme.colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's theme entry (the rest of this object is issue 4's): appTheme sets a screen's content in the theme. */
object AppColorsKey {
    @JvmStatic
    @Composable
    fun appTheme(content: @Composable () -> Any?) = MaterialTheme { content() }
}
