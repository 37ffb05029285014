/*
 * Pairs a text resource with the markup it is written in, so one serializable value carries both.
 */
package net.quamera.common.ui.text

import java.io.Serializable

import net.quamera.shared.resources.text.TextResource

/**
 * Being sealed, each when over it must list every subtype.
 */
sealed interface FormattedText : Serializable {
    val source: TextResource

    data class Plain(override val source: TextResource) : FormattedText

    data class Markdown(override val source: TextResource) : FormattedText

    /**
     * @deprecated Author copy in Markdown and use [FormattedText.Markdown]
     */
    @Deprecated("Author copy in Markdown and use FormattedText.Markdown instead")
    data class Html(override val source: TextResource) : FormattedText
}
