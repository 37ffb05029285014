/*
 * Builder for the nested Configuration.Behavioral message, seeded with its default instance and
 * relying entirely on inherited protobuf lite builder methods.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BehavioralBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration.Behavioral, BehavioralBuilder> implements MessageLiteOrBuilder {
    public BehavioralBuilder() {
        super(ConfigurationOuterClass$Configuration.Behavioral.DEFAULT_INSTANCE);
    }
}
