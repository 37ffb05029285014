/*
 * Builds the nested Features message of CpuX86Task from its default instance; no setters are
 * declared, so it uses only inherited builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CpuX86FeaturesBuilder extends GeneratedMessageLite.Builder<CpuX86TaskOuterClass$CpuX86Task.Features, CpuX86FeaturesBuilder> implements MessageLiteOrBuilder {
    public CpuX86FeaturesBuilder() {
        super(CpuX86TaskOuterClass$CpuX86Task.Features.DEFAULT_INSTANCE);
    }
}
