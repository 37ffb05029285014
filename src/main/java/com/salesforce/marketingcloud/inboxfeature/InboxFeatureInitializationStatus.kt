package com.salesforce.marketingcloud.inboxfeature

/**
 * Describes the outcome of Inbox feature initialization.
 *
 * A single value indicates whether setup succeeded, succeeded with reduced
 * functionality, or failed entirely. Check [isUsable] before interacting with
 * other Inbox-related APIs.
 */
public class InboxFeatureInitializationStatus(
    /**
     * The result of the initialization attempt.
     *
     * @see Status
     */
    public val status: Status,
    /**
     * Optional failure cause if initialization failed, otherwise null.
     *
     * @see Status.FAILED
     */
    public val unrecoverableException: Throwable?,
    /**
     * Final list of components successfully initialized during setup.
     * May be empty.
     */
    public val initializedComponents: List<String>,
    /**
     * Convenience property indicating whether Inbox-related APIs should be called.
     *
     * Defaults to:
     * - true for [Status.SUCCESS]
     * - true for [Status.COMPLETED_WITH_DEGRADED_FUNCTIONALITY]
     * - false for [Status.FAILED]
     */
    public val isUsable: Boolean = status != Status.FAILED
) {

    /**
     * High-level initialization statuses for Inbox feature setup.
     */
    public enum class Status {
        /**
         * Initialization finished successfully.
         * [InboxFeatureInitializationStatus.unrecoverableException] will be null.
         */
        SUCCESS,

        /**
         * Initialization completed but with reduced functionality.
         *
         * This indicates the Inbox feature was only partially initialized. Certain
         * components may have failed or been skipped, causing reduced behavior or
         * missing capabilities.
         *
         * Callers should inspect [initializedComponents] to see which parts
         * were successfully initialized and determine whether the current
         * functionality is sufficient for their use case.
         */
        COMPLETED_WITH_DEGRADED_FUNCTIONALITY,

        /**
         * Initialization failed entirely.
         *
         * Inbox-related APIs should not be invoked. Inspect
         * [unrecoverableException] for the underlying cause if available.
         */
        FAILED
    }

    /**
     * None of these factories passes isUsable, so it always comes from the status default: true
     * for SUCCESS and COMPLETED_WITH_DEGRADED_FUNCTIONALITY, false for FAILED. The public
     * constructor lets a caller give an isUsable that disagrees with status, so build through
     * these factories when the two must match. Only failed() can carry an unrecoverableException;
     * success() and degraded() always set it to null, so a non-null cause implies Status.FAILED
     * for any value built here. Each factory defaults initializedComponents to an empty list, so
     * an empty list alone does not tell the statuses apart; check status or isUsable instead. For
     * example, failed(e, listOf("a")) yields status FAILED, cause e, components [a] and isUsable
     * false, while degraded() yields components [] and isUsable true.
     */
    public companion object {

        /**
         * Creates a status representing successful initialization.
         *
         * @param initializedComponents list of component identifiers/names that were successfully created.
         * @return [InboxFeatureInitializationStatus] with [Status.SUCCESS]
         */
        public fun success(initializedComponents: List<String> = emptyList()): InboxFeatureInitializationStatus =
            InboxFeatureInitializationStatus(
                status = Status.SUCCESS,
                unrecoverableException = null,
                initializedComponents = initializedComponents,
            )

        /**
         * Creates a status representing initialization completed in degraded mode.
         *
         * Some subsystems may be missing or unavailable, but the caller can
         * still use a subset of the Inbox functionality. The provided
         * [initializedComponents] list lets callers determine what is still
         * available.
         *
         * @param initializedComponents list of successfully initialized components.
         */
        public fun degraded(initializedComponents: List<String> = emptyList()): InboxFeatureInitializationStatus =
            InboxFeatureInitializationStatus(
                status = Status.COMPLETED_WITH_DEGRADED_FUNCTIONALITY,
                unrecoverableException = null,
                initializedComponents = initializedComponents,
            )

        /**
         * Creates a status representing a total initialization failure.
         *
         * @param unrecoverableException optional cause of the failure, which may be provided for diagnostics.
         * @param initializedComponents any components that were initialized before failure.
         */
        public fun failed(
            unrecoverableException: Throwable? = null,
            initializedComponents: List<String> = emptyList()
        ): InboxFeatureInitializationStatus =
            InboxFeatureInitializationStatus(
                status = Status.FAILED,
                unrecoverableException = unrecoverableException,
                initializedComponents = initializedComponents,
            )
    }

    /**
     * Standardized string representation for debugging/logging.
     */
    override fun toString(): String =
        "InboxFeatureInitializationStatus(" +
                "status=$status, " +
                "unrecoverableException=$unrecoverableException, " +
                "initializedComponents=$initializedComponents, " +
                "isUsable=$isUsable" +
                ")"
}
