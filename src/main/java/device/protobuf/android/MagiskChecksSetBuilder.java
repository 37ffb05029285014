/*
 * Pairs two MagiskTaskOuterClass$MagiskChecks messages, one for Java checks and one for native
 * checks, each built from its own MagiskChecksBuilder at the time of the setter call.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MagiskChecksSetBuilder extends GeneratedMessageLite.Builder<MagiskTaskOuterClass$MagiskChecksSet, MagiskChecksSetBuilder> implements MessageLiteOrBuilder {

	public final MagiskChecksSetBuilder setJavaChecks(MagiskChecksBuilder builder) {
		this.copyOnWrite();
		MagiskTaskOuterClass$MagiskChecksSet instance = (MagiskTaskOuterClass$MagiskChecksSet) this.instance;
		MagiskTaskOuterClass$MagiskChecks checks = (MagiskTaskOuterClass$MagiskChecks) builder.build();
		checks.getClass();
		instance.javaChecks_ = checks;
		return this;
	}

	/**
	 * Returns void, unlike setJavaChecks, so in a chain it must come last; a null built value
	 * throws NullPointerException.
	 */
	public final void setNativeChecks(MagiskChecksBuilder builder) {
		this.copyOnWrite();
		MagiskTaskOuterClass$MagiskChecksSet instance = (MagiskTaskOuterClass$MagiskChecksSet) this.instance;
		MagiskTaskOuterClass$MagiskChecks checks = (MagiskTaskOuterClass$MagiskChecks) builder.build();
		checks.getClass();
		instance.nativeChecks_ = checks;
	}

	public MagiskChecksSetBuilder() {
		super(MagiskTaskOuterClass$MagiskChecksSet.DEFAULT_INSTANCE);
	}

}
