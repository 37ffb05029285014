/*
 * Holds the hint body either as Markdown text or as Spanned text.
 */
package net.quamera.customer.basic.logic.navigation.dialogs.hint

import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import java.io.Serializable

sealed class HintDialogHintType(
    open val text: String,
) : Serializable {

    data class Markdown(override val text: String) : HintDialogHintType(text)
    /**
     * The optional callback receives a BasicViewModel and a String; it defaults to null.
     */
    data class Spanned(
        override val text: String,
        val onHintTagClicked: ((BasicViewModel<*, *, *, *, *, *, *, *, *, *>, String) -> Unit)? = null
    ) : HintDialogHintType(text)

}
