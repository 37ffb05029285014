/*
 * Builder for the features task message, which starts from the message's shared default instance
 * and adds no setters of its own.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FeaturesTaskBuilder extends GeneratedMessageLite.Builder<FeaturesTaskOuterClass$FeaturesTask, FeaturesTaskBuilder> implements MessageLiteOrBuilder {
    public FeaturesTaskBuilder() {
        super(FeaturesTaskOuterClass$FeaturesTask.DEFAULT_INSTANCE);
    }
}
