/*
 * Builds a CpuArmTask message, starting from its default instance; it declares no setters, so it
 * only offers inherited GeneratedMessageLite.Builder behaviour.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CpuArmTaskBuilder extends GeneratedMessageLite.Builder<CpuArmTaskOuterClass$CpuArmTask, CpuArmTaskBuilder> implements MessageLiteOrBuilder {
    public CpuArmTaskBuilder() {
        super(CpuArmTaskOuterClass$CpuArmTask.DEFAULT_INSTANCE);
    }
}
