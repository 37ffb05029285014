/*
 * Shows a debug screen for one connection log entry and lets the user search inside it.
 * MainContent collects the view model's state and search state and draws three parts: a header
 * with a back action and an optional copy-curl action, a selectable area filled by
 * ConnectionLogFieldsColumn, and a search bar at the bottom. Typing and next/previous presses go
 * straight to the view model. The search state comes back with a result label and an optional
 * highlight range. ResponseEntityContent bolds that range in the text and scrolls a given scroll
 * state to the line where the range starts.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.debugpanel.ConnectionLogViewModel

/**
 * Screen host whose content is built from the ConnectionLogViewModel state, with helper
 * composables for labeled fields, highlighted response text and the search bar.
 */
class ConnectionLogActivity : BaseComposeViewModelActivity<ConnectionLogViewModel>() {

    /**
     * Delegates to the base class, and the PreviewParameter annotation lets Compose previews get
     * the view model from ConnectionLogPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ConnectionLogPreviewProvider::class) viewModelSupplier: @Composable () -> ConnectionLogViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: ConnectionLogViewModel) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so
        // state updates pause while the screen is in the background.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val searchState by viewModel.searchState.collectAsStateWithLifecycle()
        // Remembered here so the scroll position survives recomposition, then passed down to the
        // fields column.
        val scrollState = rememberScrollState()
        val commonFields = state.commonFields

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The tertiary button is built only when curlAvailable is true. Otherwise null is
            // passed, and the header gets no copy-curl action.
            HeaderSmall(
                params = HeaderSmallParams(
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        onClick = ::finish,
                    ),
                    text = state.headerTitle,
                    subText = state.headerSubtitle,
                    tertiaryButton = if (commonFields.curlAvailable) ClickableContent(
                        content = stringResource(R.string.connection_log_copy_curl),
                        onClick = viewModel::onCopyCurlClicked,
                    ) else null,
                ),
            )

            // weight(1F) gives the fields area all the height left after the header and search
            // bar, so the search bar stays at the bottom while the fields scroll.
            SelectionContainer(
                modifier = Modifier.weight(1F),
            ) {
                // The states are passed as State holders from rememberUpdatedState, not as plain
                // values, so the column always reads the latest state and search state. The
                // constructed result is then invoked at once with ().
                ConnectionLogFieldsColumn(
                    scrollState = scrollState,
                    activity = this@ConnectionLogActivity,
                    fields = commonFields,
                    state = rememberUpdatedState(state),
                    viewModel = viewModel,
                    searchState = rememberUpdatedState(searchState),
                )()
            }

            Separator()

            // The query text comes from viewModel.searchQuery, while the counter label comes from
            // the collected search state.
            SearchBar(
                searchQuery = viewModel.searchQuery,
                resultText = searchState.resultText,
                onSearchQueryChanged = viewModel::onSearchQueryChanged,
                onSearchNext = viewModel::onSearchNext,
                onSearchPrevious = viewModel::onSearchPrevious,
            )
        }
    }

    /**
     * Draws one label/value pair followed by a separator with 6dp vertical padding. The label is a
     * string resource id, and onValueClick is forwarded to FieldValue.
     */
    @Composable
    fun LabeledField(
        label: Int,
        value: String,
        onValueClick: (() -> Unit)? = null,
    ) {
        FieldLabel(label)
        FieldValue(value, onValueClick)
        Separator(modifier = Modifier.padding(vertical = 6.dp))
    }

    /**
     * Resolves the resource id through stringResource, so text must be a valid string resource.
     */
    @Composable
    fun FieldLabel(text: Int) {
        Text(
            text = stringResource(text),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelS,
        )
    }

    @Composable
    private fun FieldValue(text: String, onClick: (() -> Unit)? = null) {
        Text(
            text = text,
            modifier = Modifier
                .clickableIfNotNull(onClick),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphS,
        )
    }

    /**
     * Draws the response body and, when a search match exists, bolds it and scrolls scrollState to
     * the line where it starts.
     */
    @Composable
    fun ResponseEntityContent(
        content: String,
        searchState: ConnectionLogViewModel.SearchState,
        scrollState: ScrollState,
    ) {
        val highlight = searchState.highlight
        // With no highlight, the text is drawn plain, and none of the measuring or scrolling below
        // runs.
        if (highlight == null) {
            FieldValue(content)
            return
        }
        val start = highlight.first
        // The range's last value is used as the exclusive end of the styled part. The code
        // therefore needs 0 <= start <= endExclusive <= content.length, or substring throws.
        val endExclusive = highlight.last
        // Splits the content into three parts. For "abcdef" with start 2 and endExclusive 4, this
        // builds "ab", then bold warning-colored "cd", then "ef".
        val annotatedText = buildAnnotatedString {
            append(content.substring(0, start))
            withStyle(
                SpanStyle(
                    color = QuameraTheme.colors.contentWarning,
                    fontWeight = FontWeight.Bold,
                ),
            ) {
                append(content.substring(start, endExclusive))
            }
            // When the range reaches the end of the content, there is no tail, so that append is
            // skipped.
            if (endExclusive < content.length) {
                append(content.substring(endExclusive))
            }
        }
        // -1 marks "not yet measured". The value is remembered across recompositions and is
        // overwritten each time the text is positioned.
        var textTopPx by remember {
            mutableIntStateOf(-1)
        }
        // Holds the top of the line containing the match, in pixels relative to the text itself,
        // with -1 until the first text layout.
        var highlightTopPx by remember {
            mutableIntStateOf(-1)
        }
        // The two callbacks below fill in the positions that the scroll effect waits for.
        Text(
            text = annotatedText,
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    textTopPx = coordinates.positionInParent().y.toInt()
                },
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphS,
            onTextLayout = remember(start) {
                { layoutResult ->
                    highlightTopPx = layoutResult.getLineTop(layoutResult.getLineForOffset(start)).toInt()
                }
            },
        )
        // Scrolls to the line containing the current search match
        LaunchedEffect(highlight, textTopPx, highlightTopPx) {
            // Skips scrolling until both positions are measured. The effect reruns when the
            // highlight or either measured position changes, so it scrolls once the layout for the
            // match is ready.
            if (textTopPx >= 0 && highlightTopPx >= 0) {
                // The target is the text's offset in its parent plus the match line's offset in
                // the text. For example, 300 + 120 scrolls to 420 px. positionInParent is relative
                // to the direct parent, so this sum is a scroll offset only when that parent is
                // the content moved by scrollState.
                scrollState.animateScrollTo(textTopPx + highlightTopPx)
            }
        }
    }

    /**
     * Draws the query field and the previous/next controls, and forwards each user action to its
     * callback without keeping any state.
     */
    @Composable
    private fun SearchBar(
        searchQuery: String,
        resultText: String,
        onSearchQueryChanged: (String) -> Unit,
        onSearchNext: () -> Unit,
        onSearchPrevious: () -> Unit,
    ) {
        // Splits the width 7:3 between the query field and the navigation group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The keyboard's search action calls onSearchNext, so pressing search on the keyboard
            // moves to the next match, the same as the down arrow.
            TextFieldBasic(
                modifier = Modifier
                    .weight(7f),
                params = TextFieldBaseParams(
                    text = searchQuery,
                    label = stringResource(R.string.connection_log_resp_search),
                    clearEnabled = true,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search,
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = { onSearchNext() },
                    ),
                    onValueChange = onSearchQueryChanged,
                ),
            )
            // Inside this group, previous, the result label and next get weights 1:2:1, so the
            // label is centered between the arrows.
            Row(
                modifier = Modifier
                    .weight(3f)
                    .padding(start = 12.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The up arrow calls onSearchPrevious.
                TertiaryButton(
                    content = ActionButtonParams.Content.Icon(
                        icon = IconParams(
                            iconId = R.drawable.arrow_top,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                    ),
                    color = ActionButtonParams.TertiaryColor.Gray,
                    modifier = Modifier
                        .weight(1F),
                    size = ActionButtonParams.Size.Small,
                    onClick = onSearchPrevious,
                )

                // Shows the resultText string as given, in centered text.
                Text(
                    text = resultText,
                    modifier = Modifier.weight(2F),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphS,
                    textAlign = TextAlign.Center,
                )

                // The down arrow calls onSearchNext, the same callback the keyboard's search
                // action uses.
                TertiaryButton(
                    content = ActionButtonParams.Content.Icon(
                        icon = IconParams(
                            iconId = R.drawable.arrow_bottom,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                    ),
                    color = ActionButtonParams.TertiaryColor.Gray,
                    modifier = Modifier
                        .weight(1F),
                    size = ActionButtonParams.Size.Small,
                    onClick = onSearchNext,
                )
            }
        }
    }
}
