/*
 * Describes how one component's init went: success with no error, failure carrying its Throwable,
 * or success flagged as degraded.
 */
package com.salesforce.marketingcloud.inappmessagingfeature

data class ComponentInitResult(
    val success: Boolean,
    val error: Throwable? = null,
    val degradedFunctionality: Boolean = false
) {
    companion object {
        fun success() = ComponentInitResult(true)

        fun failed(error: Throwable) =
            ComponentInitResult(false, error)

        fun degraded() =
            ComponentInitResult(true, degradedFunctionality = true)
    }
}
