/*
 * Builds a CpuAarch64Task message from its default instance; it adds no setters, so all changes go
 * through inherited GeneratedMessageLite.Builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CpuAarch64TaskBuilder extends GeneratedMessageLite.Builder<CpuAarch64TaskOuterClass$CpuAarch64Task, CpuAarch64TaskBuilder> implements MessageLiteOrBuilder {
    public CpuAarch64TaskBuilder() {
        super(CpuAarch64TaskOuterClass$CpuAarch64Task.DEFAULT_INSTANCE);
    }
}
