/*
 * Describes an inbox fetch failure by category and trigger, using a single producer value as both
 * the event's module and its source. The public two-argument constructor and fromMce set that
 * producer to MCE_MODULE, while fromMam sets MAM_MODULE; the producer field is private, so copy
 * passes the existing producer forward instead of letting callers change it.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 * Immutable inbox-scoped fetch failure payload.
 */
data class InboxFetchFailureEvent private constructor(
    val categoryType: InboxFetchFailureCategory,
    val trigger: InboxFetchTrigger,
    private val eventProducer: Event.Producer,
) : InboxEvent(eventProducer, source = eventProducer) {

    /**
     * Creates a failure event produced by the MCE module.
     */
    constructor(categoryType: InboxFetchFailureCategory, trigger: InboxFetchTrigger) :
        this(categoryType, trigger, Event.Producer.MCE_MODULE)

    /**
     * Copies the event while keeping its producer.
     */
    fun copy(
        categoryType: InboxFetchFailureCategory = this.categoryType,
        trigger: InboxFetchTrigger = this.trigger,
    ) = InboxFetchFailureEvent(categoryType, trigger, eventProducer)

    /**
     * Leaves the producer out of the text form.
     */
    override fun toString() = "InboxFetchFailureEvent(category=$categoryType, trigger=$trigger)"

    companion object {
        @JvmStatic
        fun fromMce(categoryType: InboxFetchFailureCategory, trigger: InboxFetchTrigger) =
            InboxFetchFailureEvent(categoryType, trigger, eventProducer = Event.Producer.MCE_MODULE)

        /**
         * Same as fromMce, except MAM_MODULE becomes both producer and source.
         */
        @JvmStatic
        fun fromMam(categoryType: InboxFetchFailureCategory, trigger: InboxFetchTrigger) =
            InboxFetchFailureEvent(categoryType, trigger, eventProducer = Event.Producer.MAM_MODULE)
    }
}
