/*
 * Builder for the CustomData message nested in Configuration, seeded with its default instance and
 * adding no setters of its own.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CustomDataBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration.CustomData, CustomDataBuilder> implements MessageLiteOrBuilder {
    public CustomDataBuilder() {
        super(ConfigurationOuterClass$Configuration.CustomData.DEFAULT_INSTANCE);
    }
}
