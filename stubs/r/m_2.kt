// Stands for animation-core's AnimationState<Float> as compiled-form code holds it: b is its value (a State<Float>).
package r

import androidx.compose.runtime.State

class m_2(@JvmField val b: State<Float>)
