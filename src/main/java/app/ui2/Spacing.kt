package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * SpacingDimens' spacings (scaled by the UI scale, rounded to 4 dp) in the forms Kotlin screens call them: the app has
 * one spacing, SpacingDimens; these name its steps by role.
 */
object Spacing {
    private val composer: N.p_2 @Composable get() = N.p_2.of(currentComposer)

    /** Rows: at least the base size, 56 dp. */
    val rowMinHeight = SpacingDimens.BASE_SIZE.dp
    val ListRowMinHeight = rowMinHeight

    @Composable fun getSpacing8() = SpacingDimens.getSpacing8(composer).dp
    @Composable fun getSpacing16() = SpacingDimens.getSpacing16(composer).dp
    @Composable fun getSpacing24() = SpacingDimens.getSpacing24(composer).dp
    val spacing16: Dp @Composable get() = getSpacing16()

    @Composable fun listRowSpacing() = SpacingDimens.getSpacing4(composer).dp
    @Composable fun smallGap() = getSpacing8()
    @Composable fun itemSpacing() = getSpacing8()
    @Composable fun getItemSpacing() = getSpacing8()
    @Composable fun labelGap() = getSpacing8()
    @Composable fun gap() = SpacingDimens.getSpacing12(composer).dp
    @Composable fun rowVerticalPadding() = gap()
    @Composable fun itemPadding() = gap()
    @Composable fun buttonGap() = gap()
    @Composable fun buttonSpacing() = gap()
    @Composable fun screenPadding() = getSpacing16()
    @Composable fun horizontalPadding() = getSpacing16()
    @Composable fun listRowHorizontalPadding() = getSpacing16()
    @Composable fun listRowStartPadding() = getSpacing16()
    @Composable fun listRowEndPadding() = getSpacing16()
    @Composable fun cardPadding() = getSpacing16()
    @Composable fun cardSpacing() = getSpacing16()
    @Composable fun blockGap() = getSpacing16()
    @Composable fun sectionGap() = SpacingDimens.getSpacing20(composer).dp
    @Composable fun sectionSpacing() = sectionGap()
    @Composable fun topPadding() = getSpacing24()
    @Composable fun largeSpacing() = getSpacing24()
    @Composable fun bottomSpacing() = getSpacing24()

    // With the composer given, as composer-passing screens call them.
    fun rowGap(composer: Composer) = SpacingDimens.getSpacing12(N.p_2.of(composer)).dp
    fun itemSpacing(composer: Composer) = SpacingDimens.getSpacing8(N.p_2.of(composer)).dp
    fun sectionGap(composer: Composer) = SpacingDimens.getSpacing20(N.p_2.of(composer)).dp
}
