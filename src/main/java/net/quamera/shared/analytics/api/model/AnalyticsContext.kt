package net.quamera.shared.analytics.api.model

/**
 * Context of analytics objects, made of [Element]s identified by their [Key]s.
 */
interface AnalyticsContext {

    /**
     * Key for identification of the matching objects.
     */
    interface Key<E : Element>

    /**
     * Elementary objects to combine into [AnalyticsContext]
     */
    interface Element : AnalyticsContext {

        val key: Key<*>

        /**
         * The cast is unchecked at runtime; it relies on each key being used only by elements of
         * type E.
         */
        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        /**
         * The receiver goes in first, so an element of other with the same key replaces it.
         */
        override fun plus(other: AnalyticsContext): AnalyticsContext = when {
            other is CombinedAnalyticsContext -> CombinedAnalyticsContext(
                elements = mapOf(key to this) + other.elements,
            )
            // With equal keys, mapOf keeps the later pair, so other wins.
            other is Element -> CombinedAnalyticsContext(
                elements = mapOf(key to this, other.key to other),
            )
            else -> this
        }
    }

    /**
     * Returns the [E] element of the context matching the given [key].
     *
     * @param E specific object type to search for.
     * @return the [E] object from the context or null.
     */
    operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Combine two objects into a single one; elements of [other] replace
     * the ones with the same key.
     */
    operator fun plus(other: AnalyticsContext): AnalyticsContext
}
