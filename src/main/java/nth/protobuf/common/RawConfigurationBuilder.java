/*
 * Builder for RawConfigurationOuterClass$RawConfiguration messages, which hold a request id and a
 * configuration string; it starts from the default instance and adds no setters.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RawConfigurationBuilder extends GeneratedMessageLite.Builder<RawConfigurationOuterClass$RawConfiguration, RawConfigurationBuilder> implements MessageLiteOrBuilder {
    public RawConfigurationBuilder() {
        super(RawConfigurationOuterClass$RawConfiguration.DEFAULT_INSTANCE);
    }
}
