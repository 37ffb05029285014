/*
 * Builder for the Categories message under Configuration.Behavioral.Limits; the constructor hands
 * the default instance to the protobuf lite base builder, which copies it before any write.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BehavioralLimitsCategoriesBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration.Behavioral.Limits.Categories, BehavioralLimitsCategoriesBuilder> implements MessageLiteOrBuilder {
    public BehavioralLimitsCategoriesBuilder() {
        super(ConfigurationOuterClass$Configuration.Behavioral.Limits.Categories.DEFAULT_INSTANCE);
    }
}
