/*
 * Turns either of two entry objects into the title, subtitle, image and hint parameters that a
 * hint sheet shows. A HintDialogEntryDataObject can carry Markdown or spanned hint text, while
 * this model's own EntryDataObject always gives spanned text. Done, a tap outside and back all
 * finish with the same empty HintDialogExitDataObject.
 */
package net.quamera.customer.mvvm.dialogs

import androidx.annotation.DrawableRes

import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.markdown.MarkdownTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogHintType
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * A sheet with a title, an optional subtitle, the hint text and an optional image. It is opened
 * with either HintDialogEntryDataObject or this model's own EntryDataObject.
 */
class HintDialogViewModel : BaseViewModel<CommonEntryDataObject>() {

    /**
     * The hint text arrives under several names (text, hint, description...); the first one given
     * is shown.
     */
    class EntryDataObject @JvmOverloads constructor(
        title: String? = null,
        text: String? = null,
        val subtitle: String? = null,
        @DrawableRes imageResId: Int? = null,
        val onLinkClicked: ((String) -> Unit)? = null,
        headerText: String? = null,
        hint: String? = null,
        body: String? = null,
        message: String? = null,
        description: String? = null,
        contentText: String? = null,
        @DrawableRes image: Int? = null,
        @DrawableRes imageId: Int? = null,
    ) : CommonEntryDataObject() {
        /**
         * Each of these three takes the first argument that is not null, so an empty string still
         * wins. With text = "" and hint = "Tip" the result is "", while text = null gives "Tip".
         * With every text argument null the text is "".
         */
        val title: String? = title ?: headerText
        val text: String = text ?: hint ?: body ?: message ?: description ?: contentText ?: ""
        val imageResId: Int? = imageResId ?: image ?: imageId
    }

    /**
     * The two ways the hint can be drawn: spanned text with bold and clickable parts, or Markdown.
     */
    sealed class HintParams {
        data class Spanned(val spannedTextParams: SpannedTextParams) : HintParams()
        data class Markdown(val markdownTextParams: MarkdownTextParams) : HintParams()
    }

    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var hintParams: HintParams? = null
        private set
    var imageResId: Int? = null
        private set

    override fun start(data: CommonEntryDataObject) {
        // Entry objects of any other type match neither branch and leave all four properties null.
        when (data) {
            is HintDialogEntryDataObject -> {
                title = data.title
                subtitle = data.subtitle
                imageResId = data.imageResId
                // A spanned hint's tag handler takes this view model and the tag, so it is wrapped
                // into a one-argument function bound to this model. Without a handler the hint
                // gets no clickable style.
                hintParams = when (val hint = data.hint) {
                    is HintDialogHintType.Markdown -> HintParams.Markdown(
                        MarkdownTextParams(
                            markdownText = hint.text,
                            color = QuameraColor.ContentPrimary,
                            style = QuameraTextStyle.ParagraphL,
                        )
                    )
                    is HintDialogHintType.Spanned -> createSpannedHint(
                        hint.text,
                        hint.onHintTagClicked?.let { onTagClicked -> { tag: String -> onTagClicked(this, tag) } },
                    )
                }
            }
            is EntryDataObject -> {
                title = data.title
                subtitle = data.subtitle
                imageResId = data.imageResId
                hintParams = createSpannedHint(data.text, data.onLinkClicked)
            }
        }
    }

    /**
     * Normal text uses ParagraphL and bold text uses LabelL, both in ContentPrimary. Clickable
     * text is set only when onTagClicked is given, and it is then underlined in ContentSea.
     */
    private fun createSpannedHint(text: String, onTagClicked: ((String) -> Unit)?) = HintParams.Spanned(
        SpannedTextParams(
            text = text,
            normalTextProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.ParagraphL),
            boldTextProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.LabelL),
            clickableTextProperties = onTagClicked?.let {
                SpannedTextParams.ClickableTextProperties(
                    textProperties = SpannedTextParams.TextProperties(QuameraColor.ContentSea, QuameraTextStyle.ParagraphL),
                    underlined = true,
                    onClick = it,
                )
            },
            textAlign = androidx.compose.ui.text.style.TextAlign.Start,
        )
    )

    /**
     * Finishes with the same result as back.
     */
    fun onDoneClicked() {
        backPressed()
    }

    fun onOutsideClicked() {
        backPressed()
    }

    override fun backPressed() {
        finishWithResult(HintDialogExitDataObject())
    }
}
