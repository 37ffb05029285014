/*
 * Builds a PropertiesTask message from its default instance; it declares no setters and depends on
 * inherited builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PropertiesTaskBuilder extends GeneratedMessageLite.Builder<PropertiesTaskOuterClass$PropertiesTask, PropertiesTaskBuilder> implements MessageLiteOrBuilder {
    public PropertiesTaskBuilder() {
        super(PropertiesTaskOuterClass$PropertiesTask.DEFAULT_INSTANCE);
    }
}
