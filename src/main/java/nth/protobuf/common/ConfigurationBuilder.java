/*
 * Builder for ConfigurationOuterClass$Configuration messages; it starts from the default instance
 * and exposes only the inherited protobuf lite builder methods.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ConfigurationBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration, ConfigurationBuilder> implements MessageLiteOrBuilder {
    public ConfigurationBuilder() {
        super(ConfigurationOuterClass$Configuration.DEFAULT_INSTANCE);
    }
}
