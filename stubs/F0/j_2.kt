// Stand-in for Compose's SemanticsPropertyReceiver: wraps the real receiver a semantics lambda is handed.
package F0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class j_2(val receiver: SemanticsPropertyReceiver) : SemanticsPropertyReceiver by receiver
