package scroll

/**
 * Stands for compose foundation's ScrollableNestedScrollConnection (internal there): a real NestedScrollConnection for
 * the scrollable. Its hooks are foundation-internal and not rebuilt, so it keeps the interface's defaults.
 */
class NestedScrollConnection(
    val scrollingLogic: ScrollingLogic,
    val enabled: Boolean,
) : androidx.compose.ui.input.nestedscroll.NestedScrollConnection
