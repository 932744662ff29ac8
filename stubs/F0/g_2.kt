// Stands for androidx.compose.ui.semantics.Role boxed (g_2(4) is Role.Tab); real is the Role.
package F0

import androidx.compose.ui.semantics.Role

class g_2(@JvmField val a: Int) {
    val real: Role
        get() = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)[a]
}
