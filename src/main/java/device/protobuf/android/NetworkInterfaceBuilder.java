/*
 * Fills in a NetworkInterfaceOuterClass$NetworkInterface message through four setters: one string
 * wrapper for the name and three bool wrappers. Each setter copies the message on write, builds
 * the passed wrapper builder, rejects a null result and stores it in its own field.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$StringValue;

public final class NetworkInterfaceBuilder extends GeneratedMessageLite.Builder<NetworkInterfaceOuterClass$NetworkInterface, NetworkInterfaceBuilder> implements MessageLiteOrBuilder {

  /**
   * Returns void, unlike the CarrierTaskBuilder setters, so these calls cannot be chained.
   */
  public final void setName(StringValueBuilder value) {
    copyOnWrite();
    NetworkInterfaceOuterClass$NetworkInterface message = (NetworkInterfaceOuterClass$NetworkInterface) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    // rejects null
    built.getClass();
    message.name_ = built;
  }

  public final void setPointToPoint(BoolValueBuilder value) {
    copyOnWrite();
    NetworkInterfaceOuterClass$NetworkInterface message = (NetworkInterfaceOuterClass$NetworkInterface) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    // rejects null
    built.getClass();
    // The setter name drops the is prefix: setPointToPoint writes isPointToPoint_.
    message.isPointToPoint_ = built;
  }

  public final void setUp(BoolValueBuilder value) {
    copyOnWrite();
    NetworkInterfaceOuterClass$NetworkInterface message = (NetworkInterfaceOuterClass$NetworkInterface) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    // rejects null
    built.getClass();
    // Calling setUp twice keeps only the second built value.
    message.isUp_ = built;
  }

  public final void setVirtual(BoolValueBuilder value) {
    copyOnWrite();
    NetworkInterfaceOuterClass$NetworkInterface message = (NetworkInterfaceOuterClass$NetworkInterface) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    // rejects null
    built.getClass();
    message.isVirtual_ = built;
  }

  /**
   * Starts from the default NetworkInterface message, so unset fields keep its values.
   */
  public NetworkInterfaceBuilder() {
    super(NetworkInterfaceOuterClass$NetworkInterface.DEFAULT_INSTANCE);
  }
}
