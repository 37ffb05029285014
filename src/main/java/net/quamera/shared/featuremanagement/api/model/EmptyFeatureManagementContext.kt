package net.quamera.shared.featuremanagement.api.model

// The empty context: identity for `+`, yields no elements, retrieves nothing.
public object EmptyFeatureManagementContext : FeatureManagementContext {
    public override fun <R> fold(initial: R, operation: (R, FeatureManagementContext.Element) -> R): R = initial

    public override fun <E : FeatureManagementContext.Element> get(key: FeatureManagementContext.Key<E>): E? = null

    /**
     * Returns other itself, so an empty context plus x is x, not a wrapper.
     */
    public override fun plus(other: FeatureManagementContext): FeatureManagementContext = other
}
