package net.quamera.shared.featuremanagement.api.model

// Context for flag resolution, composed of keyed elements with `+`. A single element is
// a context itself.
public interface FeatureManagementContext {
    // Elements are keyed by this object.
    public interface Key<E : Element>

    public interface Element : FeatureManagementContext {
        public val key: Key<*>

        /**
         * The cast holds only if this element's key is declared as a Key of this element's own
         * type.
         */
        @Suppress("UNCHECKED_CAST")
        public override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        /**
         * The receiver goes in first, so on a shared key the other element replaces this one. Any
         * other context, such as the empty one, returns this.
         */
        public override operator fun plus(other: FeatureManagementContext): FeatureManagementContext =
            when (other) {
                is CombinedFeatureManagementContext ->
                    CombinedFeatureManagementContext(mapOf(key to this) + other.elements)
                is Element ->
                    CombinedFeatureManagementContext(mapOf(key to this, other.key to other))
                else -> this
            }

        /**
         * A lone element folds as a one-item context.
         */
        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
    }

    public interface SubjectElement : Element

    // An element that contributes attributes used for targeting.
    public interface TargetingElement : Element {
        public fun targetingAttributes(): Map<String, Any>
    }

    public operator fun plus(other: FeatureManagementContext): FeatureManagementContext

    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    public operator fun <E : Element> get(key: Key<E>): E?
}
