/*
 * Builds a keyguard task message by filling four boolean-wrapper fields, each built from its own
 * value builder. Every setter follows the same steps: it makes the held message writable, builds
 * the value, checks it for null, stores it and returns this builder so calls can chain.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.Types$BoolValue;

public final class KeyguardTaskBuilder extends GeneratedMessageLite.Builder<KeyguardTaskOuterClass$KeyguardTask, KeyguardTaskBuilder> implements MessageLiteOrBuilder {
   public KeyguardTaskBuilder() {
      // Starts from the registered default instance, so any field not set stays at its default.
      super(KeyguardTaskOuterClass$KeyguardTask.DEFAULT_INSTANCE);
   }

   public final KeyguardTaskBuilder setDeviceLocked(BoolValueBuilder valueBuilder) {
      // Must run before the write so that a message already returned by build() is not changed by
      // later setters.
      this.copyOnWrite();
      KeyguardTaskOuterClass$KeyguardTask instance = (KeyguardTaskOuterClass$KeyguardTask)this.instance;
      Types$BoolValue value = (Types$BoolValue)valueBuilder.build();
      instance.getClass();
      // getClass() throws NullPointerException on a null value before the field is assigned,
      // leaving the message as it was.
      value.getClass();
      instance.deviceLocked_ = value;
      return this;
   }

   public final KeyguardTaskBuilder setDeviceSecure(BoolValueBuilder valueBuilder) {
      this.copyOnWrite();
      KeyguardTaskOuterClass$KeyguardTask instance = (KeyguardTaskOuterClass$KeyguardTask)this.instance;
      Types$BoolValue value = (Types$BoolValue)valueBuilder.build();
      instance.getClass();
      value.getClass();
      instance.deviceSecure_ = value;
      return this;
   }

   public final KeyguardTaskBuilder setKeyguardLocked(BoolValueBuilder valueBuilder) {
      this.copyOnWrite();
      KeyguardTaskOuterClass$KeyguardTask instance = (KeyguardTaskOuterClass$KeyguardTask)this.instance;
      Types$BoolValue value = (Types$BoolValue)valueBuilder.build();
      instance.getClass();
      value.getClass();
      // Each setter writes only its own field, so the four can be called in any order.
      instance.keyguardLocked_ = value;
      return this;
   }

   public final KeyguardTaskBuilder setKeyguardSecure(BoolValueBuilder valueBuilder) {
      this.copyOnWrite();
      KeyguardTaskOuterClass$KeyguardTask instance = (KeyguardTaskOuterClass$KeyguardTask)this.instance;
      Types$BoolValue value = (Types$BoolValue)valueBuilder.build();
      instance.getClass();
      value.getClass();
      instance.keyguardSecure_ = value;
      return this;
   }
}
