/*
 * Builds the nested GLInfo message of OpenGLTask from its default instance; it adds no setters of
 * its own.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class GlInfoBuilder extends GeneratedMessageLite.Builder<OpenGLTaskOuterClass$OpenGLTask.GLInfo, GlInfoBuilder> implements MessageLiteOrBuilder {
    public GlInfoBuilder() {
        super(OpenGLTaskOuterClass$OpenGLTask.GLInfo.DEFAULT_INSTANCE);
    }
}
