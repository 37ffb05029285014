/*
 * Models a push notification event whose source and destinations are bit masks, one bit per flag
 * (ENGAGEMENT is 1, MOBILE_APP_MESSAGING is 2). create ORs sets of flags into those masks.
 * destinationSet and sourceSet split a mask back into single-bit values, and hasDestination and
 * hasSource test flags directly.
 */
package com.salesforce.marketingcloud.pushmodels

import org.json.JSONObject

open class NotificationEvent internal constructor(
    open val source: Int,
    open val destinations: Int,
    open val buId: String,
    open val notificationMessage: NotificationMessage,
    val userId: String? = null,
) : PushEvent() {

    val destinationSet get() = getBitwiseValues(destinations)
    val sourceSet get() = getBitwiseValues(source)

    /**
     * True if any bit of destinationType is also set in destinations; passing UNKNOWN (0) always
     * gives false.
     */
    fun hasDestination(destinationType: Int) = destinations.and(destinationType) != 0
    fun hasSource(sourceType: Int) = source.and(sourceType) != 0

    override fun toJson(): JSONObject = JSONObject().apply {
        put("source", source)
        put("destinations", destinations)
        put("buId", buId)
        put("notificationMessage", notificationMessage.toJson())
        put("userId", userId)
    }

    companion object {

        /**
         * Duplicate flags fold away, and an empty set yields 0, the same value as UNKNOWN.
         */
        fun create(
            sources: Set<Int>,
            destinations: Set<Int>,
            buId: String,
            notificationMessage: NotificationMessage,
            userId: String? = null
        ): NotificationEvent = NotificationEvent(
            sources.fold(0) { acc, i -> acc or i },
            destinations.fold(0) { acc, i -> acc or i },
            buId,
            notificationMessage,
            userId
        )

        @Suppress("MemberVisibilityCanBePrivate")
        const val ENGAGEMENT = 1 shl 0x00

        @Suppress("MemberVisibilityCanBePrivate")
        const val UNKNOWN = 0

        @Suppress("MemberVisibilityCanBePrivate")
        const val MOBILE_APP_MESSAGING = 1 shl 0x01

        /**
         * Splits a mask into its set bits, lowest first: 5 gives {1, 4}, and 0 gives an empty set.
         */
        private fun getBitwiseValues(bitwiseInt: Int): Set<Int> {
            return buildSet {
                var value = bitwiseInt
                var bitPosition = 0
                // ushr shifts in zeros, so a negative mask still reaches 0 and contributes 1 shl
                // 31 for its sign bit.
                while (value != 0) {
                    // Check if the current bit is a 1
                    if ((value and 1) != 0) {
                        // Add the decimal value of this bit position to the list
                        add(1 shl bitPosition)
                    }
                    // Shift the value to the right to check the next bit in the next iteration
                    value = value ushr 1
                    // Move to the next bit position
                    bitPosition++
                }
            }
        }
    }
}
