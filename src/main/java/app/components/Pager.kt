/*
 * Shows a horizontal pager with a row of page dots under it. The pager state is remembered from
 * the initial page and the page count. An effect reports each settled page to the caller, while
 * the dot row follows the current page, so the highlighted dot moves during a swipe, before the
 * page settles.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A pager of [pageCount] pages opening at [initialPage], each page's settled index handed to [onPageChange], with a dot
 * a page under it (the current one in [indicatorColor], an ARGB value).
 */
@Composable
fun DotsPager(
    pageCount: Int, initialPage: Int, onPageChange: (Int) -> Unit, modifier: Modifier, beyondViewportPageCount: Int,
    contentPadding: Dp, pageSpacing: Dp, reverseLayout: Boolean, pageSize: PageSize?, key: (Int) -> Any, indicatorColor: Long,
    content: @Composable (Int) -> Unit,
) {
    val state = rememberPagerState(initialPage) { pageCount }
    // Keyed on settledPage, so it runs once at first composition, reporting initialPage, and again
    // only when scrolling comes to rest, not for pages passed on the way.
    LaunchedEffect(state.settledPage) { onPageChange(state.settledPage) }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null pageSize falls back to PageSize.Fill, one page per viewport width.
        HorizontalPager(state, Modifier.fillMaxWidth(), PaddingValues(horizontal = contentPadding), pageSize ?: PageSize.Fill,
            beyondViewportPageCount, pageSpacing, reverseLayout = reverseLayout, key = key) { content(it) }
        Spacer(Modifier.height(8.dp))
        // The Long is turned back into the ULong that Color wraps, so indicatorColor must be a
        // Color's packed value.
        val on = Color(indicatorColor.toULong())
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // One dot per page, faded to 30% alpha except the current one; with pageCount 4 and
            // currentPage 2, only the third dot is in full colour.
            repeat(pageCount) { Spacer(Modifier.size(6.dp).clip(CircleShape).background(if (it == state.currentPage) on else on.copy(alpha = 0.3f))) }
        }
    }
}
