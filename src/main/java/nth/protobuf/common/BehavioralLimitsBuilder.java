/*
 * Builder for the Limits message nested in Configuration.Behavioral, seeded with its default
 * instance; fields change only through inherited builder methods.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BehavioralLimitsBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration.Behavioral.Limits, BehavioralLimitsBuilder> implements MessageLiteOrBuilder {
    public BehavioralLimitsBuilder() {
        super(ConfigurationOuterClass$Configuration.Behavioral.Limits.DEFAULT_INSTANCE);
    }
}
