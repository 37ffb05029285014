/*
 * Builder for the Commotion message nested in Configuration.Behavioral; the constructor seeds it
 * with that message's default instance, and no setters are added.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BehavioralCommotionBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration.Behavioral.Commotion, BehavioralCommotionBuilder> implements MessageLiteOrBuilder {
    public BehavioralCommotionBuilder() {
        super(ConfigurationOuterClass$Configuration.Behavioral.Commotion.DEFAULT_INSTANCE);
    }
}
