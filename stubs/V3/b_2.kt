// Stands for foundation's ScrollKt: C rememberScrollState(0), J Modifier.verticalScroll(state) (the dialog card's scroll,
// as PermissionDialogContent writes it in source form).
package V3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic fun J(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    @JvmStatic
    fun C(composer: Composer): ScrollState {
        @Suppress("UNCHECKED_CAST")
        return (remembered as (Composer, Int) -> ScrollState).invoke(composer, 0)
    }

    private val remembered: @Composable () -> ScrollState = { rememberScrollState() }
}
