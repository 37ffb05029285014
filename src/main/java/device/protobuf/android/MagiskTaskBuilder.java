/*
 * Wraps one MagiskTaskOuterClass$MagiskChecksSet as the sameProcess field, completing the nesting
 * from MagiskChecksBuilder to MagiskChecksSetBuilder to MagiskTaskBuilder, where each level builds
 * the one below when its setter runs.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MagiskTaskBuilder extends GeneratedMessageLite.Builder<MagiskTaskOuterClass$MagiskTask, MagiskTaskBuilder> implements MessageLiteOrBuilder {

	public final void setSameProcess(MagiskChecksSetBuilder builder) {
		this.copyOnWrite();
		MagiskTaskOuterClass$MagiskTask instance = (MagiskTaskOuterClass$MagiskTask) this.instance;
		MagiskTaskOuterClass$MagiskChecksSet set = (MagiskTaskOuterClass$MagiskChecksSet) builder.build();
		set.getClass();
		instance.sameProcess_ = set;
	}

	public MagiskTaskBuilder() {
		super(MagiskTaskOuterClass$MagiskTask.DEFAULT_INSTANCE);
	}

}
