/*
 * Builds the nested Features message of CpuArmTask from its default instance; it adds no setters
 * and depends only on inherited builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CpuArmFeaturesBuilder extends GeneratedMessageLite.Builder<CpuArmTaskOuterClass$CpuArmTask.Features, CpuArmFeaturesBuilder> implements MessageLiteOrBuilder {
    public CpuArmFeaturesBuilder() {
        super(CpuArmTaskOuterClass$CpuArmTask.Features.DEFAULT_INSTANCE);
    }
}
