/*
 * Keeps several context elements in a map from key to element, so lookup, merging and folding all
 * work through that map; map addition makes the right-hand entry win on a shared key.
 */
package net.quamera.shared.featuremanagement.api.model

// Combined context created by `+`. Holds at most one element per key; an element added
// later replaces an earlier one with the same key.
internal class CombinedFeatureManagementContext(
    internal val elements: Map<FeatureManagementContext.Key<*>, FeatureManagementContext.Element>,
) : FeatureManagementContext {
    @Suppress("UNCHECKED_CAST")
    override fun <E : FeatureManagementContext.Element> get(key: FeatureManagementContext.Key<E>): E? =
        elements[key] as? E

    /**
     * For example {A→a1} + {A→a2, B→b} gives {A→a2, B→b}; any other context kind, including the
     * empty one, leaves this unchanged.
     */
    override fun plus(other: FeatureManagementContext): FeatureManagementContext =
        when (other) {
            is FeatureManagementContext.Element ->
                CombinedFeatureManagementContext(elements + (other.key to other))
            is CombinedFeatureManagementContext ->
                CombinedFeatureManagementContext(elements + other.elements)
            else -> this
        }

    /**
     * Visits elements in the iteration order of the map.
     */
    override fun <R> fold(initial: R, operation: (R, FeatureManagementContext.Element) -> R): R {
        var acc = initial
        for (element in elements.values) {
            acc = operation(acc, element)
        }
        return acc
    }

    override fun equals(other: Any?): Boolean =
        other is CombinedFeatureManagementContext && elements == other.elements

    override fun hashCode(): Int = elements.hashCode()

    override fun toString(): String = "FeatureManagementContext($elements)"
}
