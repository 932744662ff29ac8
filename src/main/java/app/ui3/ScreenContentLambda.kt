/*
 * Draws one of several settings-screen fragments, chosen by index, all sharing one MutableState
 * token that holds the fragment's local state. Index 0 binds a status card to a flag. Index 1
 * shows either a list of legal links or the selected legal document, switching on whether token
 * holds a page. Index 2 wraps index 1 in a BoxWithConstraints so that it gets the scope it needs.
 * Index 3 reads and writes limit settings in BlockStore directly. Any other index binds a numeric
 * text field to a string.
 */
package app.ui3

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.components.LegalDocument
import app.components.NumberSettingRow
import app.components.LegalLinksList
import app.prefs.BlockStore
import app.ui2.BackHeader
import app.ui2.Spacing.bottomSpacing
import app.ui2.divider
import app.ui2.Spacing.screenPadding
import app.ui2.sectionHeader
import app.ui2.TextInputField

/**
 * What token holds depends on index: a Boolean for 0 and 3, a SettingsPage? for 1 and 2, and a
 * String otherwise. Any other type fails the cast when composed.
 */
class ScreenContentLambda(
    private val token: MutableState<Any?>,
    private val index: Int
) {
    /**
     * The scope's type also depends on index: only branch 1 reads it, and there it must be a
     * BoxWithConstraintsScope. Every other branch ignores it.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (index) {
            0 -> {
                val value = token.value as Boolean
                // The lambda is remembered so showStatusCard gets the same instance on every
                // recomposition. Writing to token makes this branch recompose with the new flag.
                val onChange = remember {
                    { checked: Boolean -> token.value = checked }
                }
                showStatusCard(value, onChange)
            }
            1 -> {
                // The caller must pass a BoxWithConstraintsScope, as branch 2 does. Its maxHeight
                // is handed on to the links list.
                val maxHeight = (scope as BoxWithConstraintsScope).maxHeight
                // Separate scroll states for the list and the document let the list keep its
                // position while a page is open and show it again unchanged after going back.
                val listScroll = rememberScrollState()
                val documentScroll = rememberScrollState()
                val document = token.value as SettingsPage?
                LaunchedEffect(document) {
                    documentScroll.scrollTo(0)
                }
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(if (document != null) documentScroll else listScroll)
                        .padding(horizontal = screenPadding())
                ) {
                    if (document != null) {
                        // TERMS picks one title resource, and every other page gets the other.
                        val documentTitle = stringResource(if (document == SettingsPage.TERMS) 2131755800 else 2131755340)
                        val title = stringResource(2131755075)
                        // Clearing token to null sends the next composition back to the links
                        // list.
                        val onBack = remember(token) {
                            { token.value = null }
                        }
                        BackHeader(documentTitle, Icons.AutoMirrored.Filled.ArrowBack, title, onBack, true)
                        // Only a Boolean is passed, so every page other than TERMS renders the
                        // same non-TERMS document.
                        LegalDocument(document == SettingsPage.TERMS)
                        // Navigation-bar padding plus bottom spacing keeps the end of the document
                        // clear of the system navigation bar.
                        androidx.compose.foundation.layout.Spacer(
                            modifier = Modifier.navigationBarsPadding().height(bottomSpacing())
                        )
                    } else {
                        // Storing the chosen page in token switches this column to the document
                        // branch on recomposition.
                        val onOpen = remember(token) {
                            { destination: SettingsPage -> token.value = destination }
                        }
                        val onAction = remember { {} }
                        LegalLinksList(onOpen, onAction, true, maxHeight)
                    }
                }
            }
            2 -> {
                androidx.compose.foundation.layout.BoxWithConstraints(
                    modifier = Modifier.fillMaxSize().systemBarsPadding()
                ) {
                    // A fresh index-1 instance over the same token gets this BoxWithConstraints
                    // receiver, which satisfies branch 1's cast. Its maxHeight is therefore
                    // measured after the system-bar padding.
                    ScreenContentLambda(token, 1)(this)
                }
            }
            3 -> {
                val title = stringResource(2131755673)
                // The toggle reads the current flag from BlockStore and stores its negation,
                // without touching token.
                val onToggle = remember {
                    { BlockStore.setLimitEnabled(!BlockStore.isLimitEnabled()) }
                }
                sectionHeader(title, onClick = onToggle) {
                    androidx.compose.material3.Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                }
                // The minutes and count rows appear only while the limit is enabled. Their values
                // are read from BlockStore here and written back through its setters.
                if (BlockStore.isLimitEnabled()) {
                    divider()
                    val minutesTitle = stringResource(2131755672)
                    val minutesValue = BlockStore.getLimitMinutes().toString()
                    val minutesDialogTitle = stringResource(2131755683)
                    val minutesConfirm = stringResource(2131755678)
                    val minutesCancel = stringResource(2131755681)
                    val onMinutesChange = remember {
                        { minutes: Int -> BlockStore.setLimitMinutes(minutes) }
                    }
                    NumberSettingRow(minutesTitle, minutesValue, minutesDialogTitle, null, minutesConfirm, minutesCancel, onMinutesChange)
                    divider()
                    val countTitle = stringResource(2131755687)
                    val countValue = BlockStore.getLimitCount().toString()
                    val countDialogTitle = stringResource(2131755680)
                    // Only the count row gets a click handler, which sets token to true. The
                    // minutes row passes null in that position.
                    val onCountClick = remember {
                        { token.value = true }
                    }
                    val countConfirm = stringResource(2131755679)
                    val countCancel = stringResource(2131755682)
                    val onCountChange = remember {
                        { count: Int -> BlockStore.setLimitCount(count) }
                    }
                    NumberSettingRow(countTitle, countValue, countDialogTitle, onCountClick, countConfirm, countCancel, onCountChange)
                }
            }
            else -> {
                // The text is stored in token exactly as typed, with no parsing or range check
                // here.
                val value = token.value as String
                val onChange = remember {
                    { text: String -> token.value = text }
                }
                TextInputField(
                    value,
                    onChange,
                    stringResource(2131755688),
                    inputType = 3 // KeyboardType.Number
                )
            }
        }
    }
}
