/*
 * Builder for an OpenGLTask message that adds no setters, so fields change only through inherited
 * builder methods such as mergeFrom.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class OpenGLTaskBuilder extends GeneratedMessageLite.Builder<OpenGLTaskOuterClass$OpenGLTask, OpenGLTaskBuilder> implements MessageLiteOrBuilder {
    public OpenGLTaskBuilder() {
        super(OpenGLTaskOuterClass$OpenGLTask.DEFAULT_INSTANCE);
    }
}
