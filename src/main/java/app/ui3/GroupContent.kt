package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors

/** A reels list group's content (SettingsContent2's group): the reels line of [kind] (LabelRenderer), as one padded row. */
class GroupContent(private val colors: AppColors, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        N.p_2.call(composer as Composer) {
            Box(Modifier.padding(16.dp)) { LabelRenderer(colors, kind).invoke(N.p_2.of(currentComposer), 0) }
        }
        return Unit
    }
}
