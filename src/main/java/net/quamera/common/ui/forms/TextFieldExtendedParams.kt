/*
 * Pairs the base text field settings with an optional decoration before the input and one after
 * it, where null means no decoration. The sealed classes fix which decoration kinds exist, so a
 * when over them can be exhaustive.
 */
package net.quamera.common.ui.forms

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

data class TextFieldExtendedParams(
    val baseParams: TextFieldBaseParams,
    val startElement: StartElement? = null,
    val endElement: EndElement? = null
) {

    sealed class StartElement {
        @Immutable
        data class Text(val text: String) : StartElement()

        @Immutable
        data class Icon(@DrawableRes val icon: Int) : StartElement()
    }

    sealed class EndElement {
        @Immutable
        data class Text(val text: String) : EndElement()

        @Immutable
        data class TextExtended(
            val label: String,
            val value: String
        ) : EndElement()

        @Immutable
        data class IconAndText(
            val text: String,
            @DrawableRes val icon: Int
        ) : EndElement()
    }

    /**
     * Empty; it gives the type a companion object that extension members can target.
     */
    companion object
}
