/*
 * Holds context elements in a map from Key to Element, so each key has at most one element. get
 * looks up the key and casts the result, so a missing key gives null. plus builds a new instance
 * in which right-hand entries overwrite same-key ones. Equality and hashing follow the map alone.
 */
package net.quamera.shared.analytics.api.model

import net.quamera.shared.analytics.api.model.AnalyticsContext.Element
import net.quamera.shared.analytics.api.model.AnalyticsContext.Key

class CombinedAnalyticsContext(
    internal val elements: Map<Key<*>, Element>
) : AnalyticsContext {

    @Suppress("UNCHECKED_CAST")
    override fun <E : Element> get(key: Key<E>): E? = elements[key] as? E

    /**
     * For example, {A→a1, B→b} plus element a2 with key A gives {A→a2, B→b}. Any other context
     * type, such as EmptyAnalyticsContext, returns this unchanged.
     */
    override fun plus(other: AnalyticsContext): AnalyticsContext = when (other) {
        is Element -> CombinedAnalyticsContext(
            elements = elements + (other.key to other)
        )
        is CombinedAnalyticsContext -> CombinedAnalyticsContext(
            elements = elements + other.elements
        )
        else -> this
    }

    override fun equals(other: Any?): Boolean =
        other is CombinedAnalyticsContext && elements == other.elements

    override fun hashCode(): Int = elements.hashCode()

    override fun toString(): String = "AnalyticsContext($elements)"
}
