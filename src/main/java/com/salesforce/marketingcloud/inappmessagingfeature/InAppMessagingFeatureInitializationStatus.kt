/*
 * Summarizes the feature's initialization as a whole: an overall status, an optional unrecoverable
 * exception and the names of the components that initialized. The companion factories build each
 * status and set the exception only for failures.
 */
package com.salesforce.marketingcloud.inappmessagingfeature

/**
 * isUsable defaults to true for SUCCESS and COMPLETED_WITH_DEGRADED_FUNCTIONALITY and to false
 * only for FAILED, but a caller that passes it explicitly overrides that rule.
 */
class InAppMessagingFeatureInitializationStatus(
    val status: Status,
    val unrecoverableException: Throwable?,
    val initializedComponents: List<String>,
    val isUsable: Boolean = status != Status.FAILED
) {
    override fun toString(): String =
        "InAppMessagingFeatureInitializationStatus(status=$status, unrecoverableException=$unrecoverableException, " +
            "initializedComponents=$initializedComponents, isUsable=$isUsable)"

    enum class Status {
        SUCCESS,
        COMPLETED_WITH_DEGRADED_FUNCTIONALITY,
        FAILED
    }

    companion object {
        fun success(initializedComponents: List<String> = emptyList()) =
            InAppMessagingFeatureInitializationStatus(
                status = Status.SUCCESS,
                unrecoverableException = null,
                initializedComponents = initializedComponents
            )

        fun degraded(initializedComponents: List<String> = emptyList()) =
            InAppMessagingFeatureInitializationStatus(
                status = Status.COMPLETED_WITH_DEGRADED_FUNCTIONALITY,
                unrecoverableException = null,
                initializedComponents = initializedComponents
            )

        /**
         * The exception may be null, and the components that did initialize can still be listed.
         */
        fun failed(
            unrecoverableException: Throwable? = null,
            initializedComponents: List<String> = emptyList()
        ) = InAppMessagingFeatureInitializationStatus(
            status = Status.FAILED,
            unrecoverableException = unrecoverableException,
            initializedComponents = initializedComponents
        )
    }
}
