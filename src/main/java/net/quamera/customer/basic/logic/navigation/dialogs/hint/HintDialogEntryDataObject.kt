/*
 * Carries what the hint dialog opens with: an optional title, the hint body as a
 * HintDialogHintType, and an optional subtitle and image resource id.
 */
package net.quamera.customer.basic.logic.navigation.dialogs.hint

import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class HintDialogEntryDataObject @JvmOverloads constructor(
    val title: String?,
    val hint: HintDialogHintType,
    val subtitle: String? = null,
    val imageResId: Int? = null,
) : CommonEntryDataObject() {

    /**
     * Plain-string constructor: requires a title and wraps the text and optional tag-click
     * callback in HintDialogHintType.Spanned.
     */
    @JvmOverloads
    constructor(
        title: String,
        hint: String,
        subtitle: String? = null,
        imageResId: Int? = null,
        onHintTagClicked: ((BasicViewModel<*, *, *, *, *, *, *, *, *, *>, String) -> Unit)? = null,
    ) : this(
        title = title,
        hint = HintDialogHintType.Spanned(hint, onHintTagClicked),
        subtitle = subtitle,
        imageResId = imageResId,
    )
}
