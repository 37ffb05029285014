package net.quamera.shared.featuremanagement.api.model

/**
 * Identifies a subject and declares which context keys it needs to resolve correctly.
 */
public interface SubjectKey {
    public val id: String
    /**
     * Defaults to empty, so a subject needs no context unless it overrides this.
     */
    public val requiredContextKeys: Set<FeatureManagementContext.Key<*>> get() = emptySet()
}
