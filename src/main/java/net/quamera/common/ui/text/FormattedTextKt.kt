/*
 * Builds each FormattedText subtype from a literal string or from a resource id with format
 * arguments, and turns any of them into a Compose AnnotatedString styled by subtype.
 */
@file:JvmName("FormattedTextKt")

package net.quamera.common.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

import net.quamera.common.ui.utils.parseBold
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.rememberMarkdownAnnotatedString
import net.quamera.shared.resources.text.textResource

fun plainFormattedText(text: String): FormattedText.Plain =
    FormattedText.Plain(textResource(text))

/**
 * formatArgs are spread through to textResource unchanged.
 */
fun plainFormattedText(id: Int, vararg formatArgs: Any): FormattedText.Plain =
    FormattedText.Plain(textResource(id, *formatArgs))

fun markdownFormattedText(text: String): FormattedText.Markdown =
    FormattedText.Markdown(textResource(text))

fun markdownFormattedText(id: Int, vararg formatArgs: Any): FormattedText.Markdown =
    FormattedText.Markdown(textResource(id, *formatArgs))

/**
 * Plain text gets no styling and Html only passes through parseBold; linkColor and onLinkClick
 * reach only the Markdown branch.
 */
@Composable
fun FormattedText.rememberAnnotatedString(
    linkColor: Color? = null,
    onLinkClick: (url: String) -> Unit = {},
): AnnotatedString =
    when (val input = this) {
        is FormattedText.Plain -> AnnotatedString(input.source.asString())

        is FormattedText.Markdown -> rememberMarkdownAnnotatedString(
            markdown = source,
            linkColor = linkColor,
            onLinkClick = onLinkClick,
        )

        is FormattedText.Html -> input.source.asString().parseBold()
    }
