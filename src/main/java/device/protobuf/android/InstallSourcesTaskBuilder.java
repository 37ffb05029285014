/*
 * Builder for the install-sources task message; its one setter builds a list-of-strings value and
 * stores it in the builder's message.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.ListStringValueBuilder;
import nth.protobuf.common.Types$ListStringValue;

public final class InstallSourcesTaskBuilder extends GeneratedMessageLite.Builder<InstallSourcesTaskOuterClass$InstallSourcesTask, InstallSourcesTaskBuilder> implements MessageLiteOrBuilder {
    public InstallSourcesTaskBuilder() {
        super(InstallSourcesTaskOuterClass$InstallSourcesTask.DEFAULT_INSTANCE);
    }

    public final InstallSourcesTaskBuilder setInstallSources(ListStringValueBuilder builderForValue) {
        // copyOnWrite gives this.instance a private mutable copy before the write, so the shared
        // default instance and any message already built stay unchanged.
        copyOnWrite();
        InstallSourcesTaskOuterClass$InstallSourcesTask task = (InstallSourcesTaskOuterClass$InstallSourcesTask) this.instance;
        Types$ListStringValue value = (Types$ListStringValue) builderForValue.build();
        // getClass() acts as a null check and throws NullPointerException before a null could be
        // stored.
        value.getClass();
        task.installSources_ = value;
        // Returning this lets setter calls be chained.
        return this;
    }
}
