/*
 * Fills in a CarrierTaskOuterClass$CarrierTask message one field at a time through 29 setters,
 * each taking a wrapper builder: 13 string, 6 int32 and 10 bool. Every setter takes the same path:
 * copyOnWrite() secures a private copy of the message, the wrapper builder is built and cast to
 * its Types$ wrapper, a null result is rejected, and the result is stored straight into one
 * message field. Each setter writes a different field, so calls can come in any order. Repeating a
 * setter replaces the earlier value, and every setter returns the builder so calls can be chained.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.Int32ValueBuilder;
import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Builder state is the inherited instance field, and all setters write into it. Because each
 * setter calls copyOnWrite() first, a message already returned by build() is not changed by later
 * setter calls.
 */
public final class CarrierTaskBuilder extends GeneratedMessageLite.Builder<CarrierTaskOuterClass$CarrierTask, CarrierTaskBuilder> implements MessageLiteOrBuilder {

  /**
   * Takes the name as a builder rather than a finished wrapper, builds it here and stores the
   * result in name_, replacing any earlier name.
   */
  public final CarrierTaskBuilder setName(StringValueBuilder value) {
    // Must run before instance is read or written, so that a message produced earlier by build()
    // keeps its old name.
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    // A null argument fails here with a NullPointerException from the build() call, before the
    // message is changed. The cast assumes the builder yields a Types$StringValue.
    Types$StringValue built = (Types$StringValue) value.build();
    // rejects null
    built.getClass();
    // Plain overwrite, not a merge: calling setName with builder A and then builder B leaves only
    // B's built value.
    message.name_ = built;
    // Returning the same builder lets calls chain, as in new
    // CarrierTaskBuilder().setName(n).setRoaming(r).
    return this;
  }

  /**
   * Same build, check and store steps as setName, but for an Int32 wrapper held in
   * activeModemCount_.
   */
  public final CarrierTaskBuilder setActiveModemCount(Int32ValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$Int32Value built = (Types$Int32Value) value.build();
    // getClass() is called only for its null check. On null, the NullPointerException leaves
    // activeModemCount_ unchanged.
    built.getClass();
    message.activeModemCount_ = built;
    return this;
  }

  public final CarrierTaskBuilder setCarrierIdMccMnc(Int32ValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$Int32Value built = (Types$Int32Value) value.build();
    built.getClass();
    message.carrierIdMccMnc_ = built;
    return this;
  }

  /**
   * Bool variant of the same pattern. It stores the built Types$BoolValue object itself, not a
   * primitive boolean.
   */
  public final CarrierTaskBuilder setHearingAidCompatibility(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.hearingAidCompatibility_ = built;
    return this;
  }

  public final CarrierTaskBuilder setIccCard(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.iccCard_ = built;
    return this;
  }

  /**
   * Only null is rejected, so any text the wrapper holds is kept as is, with no length or digit
   * check.
   */
  public final CarrierTaskBuilder setMobileCountryCode(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.mobileCountryCode_ = built;
    return this;
  }

  public final CarrierTaskBuilder setMobileNetworkCode(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.mobileNetworkCode_ = built;
    return this;
  }

  public final CarrierTaskBuilder setNetworkSpecifier(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.networkSpecifier_ = built;
    return this;
  }

  public final CarrierTaskBuilder setSimCarrierIdName(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.simCarrierIdName_ = built;
    return this;
  }

  public final CarrierTaskBuilder setSimOperatorName(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.simOperatorName_ = built;
    return this;
  }

  public final CarrierTaskBuilder setSimSpecificCarrierIdName(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.simSpecificCarrierIdName_ = built;
    return this;
  }

  /**
   * Stored under typeAllocationCodeImei_ as a string wrapper. As with the other string setters,
   * there is no format check here.
   */
  public final CarrierTaskBuilder setTypeAllocationCodeImei(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.typeAllocationCodeImei_ = built;
    return this;
  }

  public final CarrierTaskBuilder setAllowsVoip(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.allowsVoip_ = built;
    return this;
  }

  /**
   * Int32 wrapper stored in cardIdDefaultEuicc_. Any int value, including zero or a negative,
   * passes, because only null is checked.
   */
  public final CarrierTaskBuilder setCardIdDefaultEuicc(Int32ValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$Int32Value built = (Types$Int32Value) value.build();
    built.getClass();
    message.cardIdDefaultEuicc_ = built;
    return this;
  }

  public final CarrierTaskBuilder setCarrierPrivileges(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.carrierPrivileges_ = built;
    return this;
  }

  public final CarrierTaskBuilder setConcurrentVoiceAndData(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.concurrentVoiceAndData_ = built;
    return this;
  }

  public final CarrierTaskBuilder setMmsUserAgent(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.mmsUserAgent_ = built;
    return this;
  }

  /**
   * Kept in its own field, separate from mmsUserAgent_, so setting one leaves the other untouched.
   */
  public final CarrierTaskBuilder setMmsUserAgentProfileUrl(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.mmsUserAgentProfileUrl_ = built;
    return this;
  }

  public final CarrierTaskBuilder setRealTimeText(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.realTimeText_ = built;
    return this;
  }

  /**
   * Calling setRoaming with a false wrapper and then a true wrapper leaves the true one in
   * roaming_. The last call wins.
   */
  public final CarrierTaskBuilder setRoaming(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.roaming_ = built;
    return this;
  }

  public final CarrierTaskBuilder setSmsCapable(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.smsCapable_ = built;
    return this;
  }

  public final CarrierTaskBuilder setTtyMode(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.ttyMode_ = built;
    return this;
  }

  public final CarrierTaskBuilder setVoiceCapable(BoolValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$BoolValue built = (Types$BoolValue) value.build();
    built.getClass();
    message.voiceCapable_ = built;
    return this;
  }

  /**
   * country_ and isoCountryCode_ are independent fields. Neither setter derives or checks one from
   * the other.
   */
  public final CarrierTaskBuilder setCountry(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.country_ = built;
    return this;
  }

  public final CarrierTaskBuilder setIsoCountryCode(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.isoCountryCode_ = built;
    return this;
  }

  public final CarrierTaskBuilder setManufacturerCodeFromMeid(StringValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$StringValue built = (Types$StringValue) value.build();
    built.getClass();
    message.manufacturerCodeFromMeid_ = built;
    return this;
  }

  /**
   * The number is stored without any range check. What a given value means is left to the code
   * that reads the message.
   */
  public final CarrierTaskBuilder setRadioPhoneType(Int32ValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$Int32Value built = (Types$Int32Value) value.build();
    built.getClass();
    message.radioPhoneType_ = built;
    return this;
  }

  public final CarrierTaskBuilder setSimCarrierId(Int32ValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$Int32Value built = (Types$Int32Value) value.build();
    built.getClass();
    message.simCarrierId_ = built;
    return this;
  }

  /**
   * Like every setter here, this one calls copyOnWrite() before writing. A new setter must keep
   * that call ahead of any write to instance.
   */
  public final CarrierTaskBuilder setSimState(Int32ValueBuilder value) {
    copyOnWrite();
    CarrierTaskOuterClass$CarrierTask message = (CarrierTaskOuterClass$CarrierTask) instance;
    Types$Int32Value built = (Types$Int32Value) value.build();
    built.getClass();
    message.simState_ = built;
    return this;
  }

  /**
   * Starts from the CarrierTask default instance, so fields that are never set keep whatever that
   * default holds until a setter replaces them.
   */
  public CarrierTaskBuilder() {
    super(CarrierTaskOuterClass$CarrierTask.DEFAULT_INSTANCE);
  }
}
