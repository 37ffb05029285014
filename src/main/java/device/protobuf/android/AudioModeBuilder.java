/*
 * Fills an AudioMessage$AudioMode message field by field: each setter first takes a private
 * mutable copy through copyOnWrite, then writes its field directly into the builder's instance.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import nth.protobuf.common.Types$Int32Value;

public final class AudioModeBuilder extends GeneratedMessageLite.Builder<AudioMessage$AudioMode, AudioModeBuilder> implements MessageLiteOrBuilder {

	public final void setMode(AudioModeEnum mode) {
		this.copyOnWrite();
		AudioMessage$AudioMode instance = (AudioMessage$AudioMode) this.instance;
		// The enum is stored as its wire number, so a null mode fails here with a
		// NullPointerException before the field is changed.
		instance.mode_ = mode.getNumber();
	}

	public final void setNativeModeValue(Types$Int32Value value) {
		this.copyOnWrite();
		AudioMessage$AudioMode instance = (AudioMessage$AudioMode) this.instance;
		value.getClass();
		instance.nativeModeValue_ = value;
	}

	public final void setTimestamp(Timestamp timestamp) {
		this.copyOnWrite();
		AudioMessage$AudioMode instance = (AudioMessage$AudioMode) this.instance;
		timestamp.getClass();
		instance.timestamp_ = timestamp;
	}

	public AudioModeBuilder() {
		super(AudioMessage$AudioMode.DEFAULT_INSTANCE);
	}

}
