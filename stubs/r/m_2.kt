// Stands for androidx.compose.animation.core.Animatable<Float, AnimationVector1D>: the real one it wraps.
package r

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class m_2(val real: Animatable<Float, AnimationVector1D>)
