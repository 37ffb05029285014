package net.quamera.shared.featuremanagement.api.featureflag.model

import net.quamera.shared.featuremanagement.api.model.Flag
import net.quamera.shared.featuremanagement.api.model.SubjectKey

/**
 * A feature flag. The value type is fixed by the sub-interface:
 *  - [Bool] for an on/off flag,
 *  - [Text] for a string flag.
 */
public sealed interface FeatureFlag<T> : Flag {
    /** Default value of the flag. */
    public val default: T

    public override val key: String

    public override val subject: SubjectKey

    /**
     * Bool and Text are open, so flags implementing them can live anywhere, fixing T.
     */
    public interface Bool : FeatureFlag<Boolean>

    public interface Text : FeatureFlag<String>
}
