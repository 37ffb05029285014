/*
 * Factory functions build the three TextResource variants, and the asString overloads and
 * rememberAnnotatedString turn any variant into text through the private getString. Composable
 * callers take the Context from LocalContext; other callers pass their own Context.
 */
package net.quamera.shared.resources.text

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

fun emptyTextResource(): TextResource = Plain("")

fun textResource(text: String): TextResource = Plain(text)

fun textResource(id: Int, vararg formatArgs: Any): TextResource =
    ResId(id = id, formatArgs = formatArgs.toList())

/**
 * The quantity doubles as the only format argument, so pluralTextResource(id, 3) both picks the
 * plural form for 3 and fills its placeholder with 3.
 */
fun pluralTextResource(id: Int, quantity: Int): TextResource =
    ResIdPlural(id = id, quantity = quantity, formatArgs = listOf(quantity))

fun pluralTextResource(id: Int, quantity: Int, vararg formatArgs: Any): TextResource =
    ResIdPlural(id = id, quantity = quantity, formatArgs = formatArgs.toList())

@Composable
fun TextResource.rememberAnnotatedString(): AnnotatedString {
    val source = getString(LocalContext.current)
    // Keyed on the resolved string, so the HTML is parsed again only when the text changes, not on
    // every recomposition.
    return remember(source) { AnnotatedString.fromHtml(source) }
}

@Composable
fun TextResource.asString(): String {
    val context = LocalContext.current
    return getString(context)
}

fun TextResource.asString(context: Context): String = getString(context)

private fun TextResource.getString(context: Context): String {
    val resources = context.resources
    // The when needs no else branch because TextResource is sealed, so a new subtype will not
    // compile until it gets a branch here.
    return when (this) {
        is Plain -> text
        is ResId -> resources.getString(id, *formatArgs.toTypedArray())
        is ResIdPlural -> resources.getQuantityString(id, quantity, *formatArgs.toTypedArray())
    }
}
