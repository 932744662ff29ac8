package app.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/** The round profile button's icon (SettingsToggleContent kind 1): a person in [tint] (packed), named Profile for readers. */
class ColoredIconContent(private val tint: Long) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        N.p_2.call(composer as Composer) { Icon(Icons.Filled.Person, stringResource(2131755775), tint = Color(tint.toULong())) }
        return Unit
    }
}
