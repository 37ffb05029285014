/*
 * Builds a CpuX86Task message from its default instance; it adds no setters and relies entirely on
 * inherited GeneratedMessageLite.Builder methods.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CpuX86TaskBuilder extends GeneratedMessageLite.Builder<CpuX86TaskOuterClass$CpuX86Task, CpuX86TaskBuilder> implements MessageLiteOrBuilder {
    public CpuX86TaskBuilder() {
        super(CpuX86TaskOuterClass$CpuX86Task.DEFAULT_INSTANCE);
    }
}
