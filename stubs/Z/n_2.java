// Stands for androidx.compose.ui.Modifier.Node (Java callers extend it; Kotlin callers name Modifier.Node itself).
package Z;

import androidx.compose.ui.Modifier;

public abstract class n_2 extends Modifier.Node {
}
