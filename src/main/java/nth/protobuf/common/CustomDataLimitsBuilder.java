/*
 * Builder for the Limits message nested in Configuration.CustomData; the constructor seeds the
 * protobuf lite base builder with that message's default instance.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CustomDataLimitsBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration.CustomData.Limits, CustomDataLimitsBuilder> implements MessageLiteOrBuilder {
    public CustomDataLimitsBuilder() {
        super(ConfigurationOuterClass$Configuration.CustomData.Limits.DEFAULT_INSTANCE);
    }
}
