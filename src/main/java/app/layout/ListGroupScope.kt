package app.layout

import androidx.compose.foundation.layout.ColumnScope

/** What a list group's body is given: the column its rows are laid out in. */
class ListGroupScope(val column: ColumnScope)
