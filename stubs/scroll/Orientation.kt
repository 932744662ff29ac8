package scroll

/** Compose foundation's Orientation, under the name the files use. */
typealias Orientation = androidx.compose.foundation.gestures.Orientation
