/*
 * Builds the nested Features message of CpuAarch64Task, starting from its default instance; this
 * class adds no setters of its own, so it relies on inherited builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CpuAarch64FeaturesBuilder extends GeneratedMessageLite.Builder<CpuAarch64TaskOuterClass$CpuAarch64Task.Features, CpuAarch64FeaturesBuilder> implements MessageLiteOrBuilder {
    public CpuAarch64FeaturesBuilder() {
        super(CpuAarch64TaskOuterClass$CpuAarch64Task.Features.DEFAULT_INSTANCE);
    }
}
