package scroll

/** Stands for the forEachDelta of compose foundation's drag: runs its block for each drag delta (a packed offset). */
typealias ScrollBlock = suspend ((Long) -> Unit) -> Unit
