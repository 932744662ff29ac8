// Stands for androidx.compose.ui.platform.WindowInfo (a real class for Java fields; it hands on to the window's own).
package z0

import androidx.compose.ui.platform.WindowInfo

class m_2(info: WindowInfo) : WindowInfo by info
