/*
 * Builder for the Dex message nested in Configuration, starting from its default instance with
 * only inherited builder methods.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DexBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration.Dex, DexBuilder> implements MessageLiteOrBuilder {
    public DexBuilder() {
        super(ConfigurationOuterClass$Configuration.Dex.DEFAULT_INSTANCE);
    }
}
