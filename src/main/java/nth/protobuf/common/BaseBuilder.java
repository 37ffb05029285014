/*
 * Builder for BaseOuterClass$Base messages; it starts from the shared default instance and adds no
 * setters.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BaseBuilder extends GeneratedMessageLite.Builder<BaseOuterClass$Base, BaseBuilder> implements MessageLiteOrBuilder {
    public BaseBuilder() {
        super(BaseOuterClass$Base.DEFAULT_INSTANCE);
    }
}
