/*
 * Holds the BLIK code the customer has typed together with its form validation state. The
 * secondary constructor starts with an empty code and a hint string read through the resolver.
 */
package net.quamera.customer.data

import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

data class BlikCodeState(
    val code: String = "",
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal()
) {
    companion object {
        const val BLIK_CODE_LENGTH = 6
    }

    /**
     * Differs from the default values only in passing a resource string to the Normal state.
     */
    constructor(resourcesResolver: ResourcesResolver) : this(
        code = "",
        validationState = FormLayoutParams.ValidationState.Normal(
            resourcesResolver.getString(R.string.blik_code_where_to_find)
        )
    )
}
