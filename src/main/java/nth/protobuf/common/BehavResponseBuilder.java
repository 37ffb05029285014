/*
 * Builder for BehavResponseOuterClass$BehavResponse messages, seeded with the default instance;
 * only the inherited protobuf lite builder methods are available.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BehavResponseBuilder extends GeneratedMessageLite.Builder<BehavResponseOuterClass$BehavResponse, BehavResponseBuilder> implements MessageLiteOrBuilder {
    public BehavResponseBuilder() {
        super(BehavResponseOuterClass$BehavResponse.DEFAULT_INSTANCE);
    }
}
