package app.reels.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** [modifier] clipped to [shape] (the status card's icon placeholder). */
fun withShape(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
