package net.quamera.shared.featuremanagement.api.model

/**
 * Capability interface for flags: resolved by key, with a subject that declares the
 * context they require.
 */
public interface Flag {
    /**
     * Passed as the flag's name in the missing-context error message.
     */
    public val key: String
    /** Declares the context this flag needs to resolve correctly. */
    public val subject: SubjectKey
}
