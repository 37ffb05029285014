/*
 * Holds the BLIK code typed so far and the validation state shown under its field. The
 * resolver-based constructor starts with an empty code and the where-to-find hint as the bottom
 * message.
 */
package net.quamera.customer.payments.logic.data

import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver

data class BlikCodeState(
    val code: String = "",
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
) {
    constructor(resourcesResolver: BasicResourcesResolver) : this(
        code = "",
        validationState = FormLayoutParams.ValidationState.Normal(
            bottomMessage = resourcesResolver.getString(R.string.blik_code_where_to_find),
        )
    )

    companion object {
        // Number of characters in a complete code. Nothing in this class enforces it.
        const val BLIK_CODE_LENGTH = 6
    }
}
