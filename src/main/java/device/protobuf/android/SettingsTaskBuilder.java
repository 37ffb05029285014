/*
 * Fills a SettingsTaskOuterClass$SettingsTask message one wrapper-typed field at a time. Every
 * setter follows the same path. First, copyOnWrite() makes the builder's working instance
 * writable. Next, the caller's wrapper builder is turned into a message with build(), and both
 * references are null-checked. Last, the result is written straight into the matching
 * package-visible field of that instance. Setters return void, so calls cannot be chained. Call
 * order matters only when the same field is set twice, and then the later value wins. The finished
 * message comes from the inherited build().
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.FloatValueBuilder;
import nth.protobuf.common.Int32ValueBuilder;
import nth.protobuf.common.Int64ValueBuilder;
import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$FloatValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$Int64Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Each field takes a whole wrapper message (Types$BoolValue, Types$StringValue, Types$FloatValue,
 * Types$Int32Value or Types$Int64Value) rather than a raw value. A field the caller never touches
 * keeps what the working instance started with.
 */
public final class SettingsTaskBuilder extends GeneratedMessageLite.Builder<SettingsTaskOuterClass$SettingsTask, SettingsTaskBuilder> implements MessageLiteOrBuilder {
    /**
     * Stores the built Types$BoolValue in accessibilityEnabled_. Every setter below repeats these
     * exact steps and differs only in wrapper type and target field.
     */
    public final void setAccessibilityEnabled(BoolValueBuilder builder) {
        // Must run before this.instance is touched: if an earlier build() already handed the
        // instance out, copyOnWrite() replaces it with a fresh copy, so this write cannot change a
        // message returned earlier.
        copyOnWrite();
        // The cast is to the builder's own declared message type, so it cannot fail; it only gives
        // a typed local for the field write.
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        // build() is called on the caller's builder at this moment, so its current contents are
        // what gets stored. A null builder throws NullPointerException here, and the field is left
        // untouched.
        Types$BoolValue build = (Types$BoolValue) builder.build();
        // The two getClass() calls act only as null checks: each throws NullPointerException on a
        // null reference and otherwise does nothing, so a null can never be written into the
        // field.
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        // Overwrites any earlier value. For example, calling this with a builder yielding true and
        // then with one yielding false leaves false here.
        settingsTaskOuterClass$SettingsTask.accessibilityEnabled_ = build;
    }

    /**
     * Writes accessibilityInversionEnabled_ with the same copy, build, null-check and assign steps
     * as setAccessibilityEnabled; a null builder throws before the field changes.
     */
    public final void setAccessibilityInversionEnabled(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.accessibilityInversionEnabled_ = build;
    }

    /**
     * Only accessibilitySpeakPassword_ changes; every other field of the working instance keeps
     * the value it had before the call.
     */
    public final void setAccessibilitySpeakPassword(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.accessibilitySpeakPassword_ = build;
    }

    /**
     * Sets adbEnabled_ from the built Types$BoolValue. The wrapper is stored rather than
     * unwrapped, so a builder yielding false still leaves a wrapper object in the field.
     */
    public final void setAdbEnabled(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.adbEnabled_ = build;
    }

    /**
     * Replaces airplaneModeOn_ with the wrapper built here. The caller's builder itself is not
     * stored, so the field holds a message object, not a builder.
     */
    public final void setAirplaneModeOn(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.airplaneModeOn_ = build;
    }

    /**
     * Writes allowMockLocation_. Because copyOnWrite() runs first, a message already produced by
     * build() keeps its earlier value for this field.
     */
    public final void setAllowMockLocation(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.allowMockLocation_ = build;
    }

    /**
     * Assigns alwaysFinishActivities_. Calling it repeatedly is harmless, and only the value built
     * from the final call remains.
     */
    public final void setAlwaysFinishActivities(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.alwaysFinishActivities_ = build;
    }

    /**
     * Sets applyRampingRinger_. Nothing is returned, so each setter call on the same
     * SettingsTaskBuilder must be its own statement.
     */
    public final void setApplyRampingRinger(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.applyRampingRinger_ = build;
    }

    /**
     * Writes autoTime_, which is independent of autoTimeZone_ set just below; setting one never
     * touches the other.
     */
    public final void setAutoTime(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.autoTime_ = build;
    }

    /**
     * Stores the built Types$BoolValue into autoTimeZone_ after copyOnWrite(), following the
     * shared setter pattern.
     */
    public final void setAutoTimeZone(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.autoTimeZone_ = build;
    }

    /**
     * Assigns contactMetadataSyncEnabled_. The caller's BoolValueBuilder is only read through
     * build() and is not kept by this builder.
     */
    public final void setContactMetadataSyncEnabled(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.contactMetadataSyncEnabled_ = build;
    }

    /**
     * Writes dataRoaming_. The only failure path is a null argument, which raises
     * NullPointerException from builder.build() before anything is assigned.
     */
    public final void setDataRoaming(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.dataRoaming_ = build;
    }

    /**
     * Sets developmentSettingsEnabled_. It does not touch adbEnabled_ or any other field, so each
     * related flag needs its own call.
     */
    public final void setDevelopmentSettingsEnabled(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.developmentSettingsEnabled_ = build;
    }

    /**
     * Writes deviceProvisioned_ using the same four steps as every setter in this class.
     */
    public final void setDeviceProvisioned(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.deviceProvisioned_ = build;
    }

    /**
     * Stores one Types$BoolValue in inputSelectorVisibilityMethods_; a second call replaces it
     * rather than adding to it.
     */
    public final void setInputSelectorVisibilityMethods(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.inputSelectorVisibilityMethods_ = build;
    }

    /**
     * Writes lockPatternEnabled_. lockPatternVisible_ below is a separate field and keeps its own
     * value.
     */
    public final void setLockPatternEnabled(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.lockPatternEnabled_ = build;
    }

    /**
     * Assigns lockPatternVisible_ from the built wrapper after the working instance has been made
     * writable.
     */
    public final void setLockPatternVisible(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.lockPatternVisible_ = build;
    }

    /**
     * Stores a Types$BoolValue in rttCallingMode_, so only a boolean wrapper can be placed in this
     * field through this builder.
     */
    public final void setRttCallingMode(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.rttCallingMode_ = build;
    }

    /**
     * Writes secureFrpMode_ following the shared pattern; a null argument throws and leaves the
     * field as it was.
     */
    public final void setSecureFrpMode(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.secureFrpMode_ = build;
    }

    /**
     * Sets skipFirstUseHints_. Any earlier value is dropped, not merged with the new one.
     */
    public final void setSkipFirstUseHints(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.skipFirstUseHints_ = build;
    }

    /**
     * Assigns touchExplorationEnabled_, which is separate from accessibilityEnabled_; neither
     * setter changes the other.
     */
    public final void setTouchExplorationEnabled(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.touchExplorationEnabled_ = build;
    }

    /**
     * Writes usbMassStorageEnabled_ from the caller's BoolValueBuilder after copyOnWrite().
     */
    public final void setUsbMassStorageEnabled(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.usbMassStorageEnabled_ = build;
    }

    /**
     * Stores the built wrapper in useGoogleMail_. As with the other flags, the value is whatever
     * build() returns at the moment of the call.
     */
    public final void setUseGoogleMail(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.useGoogleMail_ = build;
    }

    /**
     * Writes waitForDebugger_. It is independent of debugApp_, which setDebugApp sets with a
     * string wrapper.
     */
    public final void setWaitForDebugger(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.waitForDebugger_ = build;
    }

    /**
     * Assigns wifiDeviceOwnerConfigsLockdown_ using the shared copy, build, check and assign
     * steps.
     */
    public final void setWifiDeviceOwnerConfigsLockdown(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.wifiDeviceOwnerConfigsLockdown_ = build;
    }

    /**
     * Last of the Types$BoolValue setters; writes wifiWatchdogOn_. The setters after it take
     * StringValueBuilder, FloatValueBuilder, Int32ValueBuilder or Int64ValueBuilder instead.
     */
    public final void setWifiWatchdogOn(BoolValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$BoolValue build = (Types$BoolValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.wifiWatchdogOn_ = build;
    }

    /**
     * First of the Types$StringValue setters: the steps are the same, but builder.build() is cast
     * to Types$StringValue and stored in airplaneModeRadios_. Nothing here splits or checks the
     * string.
     */
    public final void setAirplaneModeRadios(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.airplaneModeRadios_ = build;
    }

    /**
     * Stores the whole string wrapper in allowedGeolocationOrigins_ without parsing or validating
     * its contents.
     */
    public final void setAllowedGeolocationOrigins(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.allowedGeolocationOrigins_ = build;
    }

    /**
     * Writes contentUriStyle_. The string wrapper is stored as built, with no trimming or checking
     * here.
     */
    public final void setContentUriStyle(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.contentUriStyle_ = build;
    }

    /**
     * Assigns debugApp_ from the built Types$StringValue; the Boolean waitForDebugger_ is set
     * separately by setWaitForDebugger.
     */
    public final void setDebugApp(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.debugApp_ = build;
    }

    /**
     * Stores the built wrapper in deviceName_; a later call replaces the name entirely.
     */
    public final void setDeviceName(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.deviceName_ = build;
    }

    /**
     * Writes enabledAccessibilityServices_ as one Types$StringValue, so a second call replaces the
     * string rather than appending to it.
     */
    public final void setEnabledAccessibilityServices(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.enabledAccessibilityServices_ = build;
    }

    /**
     * Sets enabledInputMethods_. This string field is separate from defaultInputMethod_, which
     * takes an Int32 wrapper further down.
     */
    public final void setEnabledInputMethods(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.enabledInputMethods_ = build;
    }

    /**
     * Stores modeRinger_ as a Types$StringValue, passing the value through exactly as the caller's
     * builder holds it.
     */
    public final void setModeRinger(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.modeRinger_ = build;
    }

    /**
     * Writes networkPreference_ as a string wrapper, following the shared setter pattern.
     */
    public final void setNetworkPreference(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.networkPreference_ = build;
    }

    /**
     * Assigns settingsClassname_. The text is stored as built, with no lookup or check of the
     * class it names.
     */
    public final void setSettingsClassname(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.settingsClassname_ = build;
    }

    /**
     * Writes ttsDefaultSynth_, the only string-typed tts field here; pitch and rate below take
     * Int32 wrappers.
     */
    public final void setTtsDefaultSynth(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.ttsDefaultSynth_ = build;
    }

    /**
     * Last of the Types$StringValue setters; stores the built wrapper in ttsEnabledPlugins_.
     */
    public final void setTtsEnabledPlugins(StringValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$StringValue build = (Types$StringValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.ttsEnabledPlugins_ = build;
    }

    /**
     * Takes a FloatValueBuilder and stores the resulting Types$FloatValue in
     * animatorDurationScale_. No range check is made, so negative or NaN values pass through
     * unchanged.
     */
    public final void setAnimatorDurationScale(FloatValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$FloatValue build = (Types$FloatValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.animatorDurationScale_ = build;
    }

    /**
     * Stores a Types$Int32Value in defaultInputMethod_; nothing here checks the integer it
     * carries.
     */
    public final void setDefaultInputMethod(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.defaultInputMethod_ = build;
    }

    /**
     * Writes selectedInputMethodSubtype_ from the built Int32 wrapper. A negative number passes
     * through unchanged, since nothing here inspects it.
     */
    public final void setSelectedInputMethodSubtype(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.selectedInputMethodSubtype_ = build;
    }

    /**
     * Assigns stayOnWhilePluggedIn_ as an Int32 wrapper, so whatever number the caller's builder
     * holds is stored as is.
     */
    public final void setStayOnWhilePluggedIn(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.stayOnWhilePluggedIn_ = build;
    }

    /**
     * Writes ttsDefaultPitch_, following the shared pattern with Types$Int32Value.
     */
    public final void setTtsDefaultPitch(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.ttsDefaultPitch_ = build;
    }

    /**
     * Sets ttsDefaultRate_. Pitch and rate are separate fields, and each needs its own call.
     */
    public final void setTtsDefaultRate(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.ttsDefaultRate_ = build;
    }

    /**
     * Stores wifiAvailRepeatDelaySecs_ as an integer wrapper. No unit conversion happens here; the
     * number is kept as built.
     */
    public final void setWifiAvailRepeatDelaySecs(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.wifiAvailRepeatDelaySecs_ = build;
    }

    /**
     * Assigns wifiMaxDhcpRetryCount_. Zero or negative counts are stored as given, because the
     * setter does not check them.
     */
    public final void setWifiMaxDhcpRetryCount(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.wifiMaxDhcpRetryCount_ = build;
    }

    /**
     * Writes wifiNumOpenNetwKept_ from the built Types$Int32Value after the usual copy and null
     * checks.
     */
    public final void setWifiNumOpenNetwKept(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.wifiNumOpenNetwKept_ = build;
    }

    /**
     * Sets wifiSleepPolicy_ as an Int32 wrapper rather than a fixed set of choices, so this setter
     * accepts any integer the builder carries.
     */
    public final void setWifiSleepPolicy(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.wifiSleepPolicy_ = build;
    }

    /**
     * Stores bootCount_ as an Int32 wrapper; the setter neither increments nor checks the count,
     * it just records what was built.
     */
    public final void setBootCount(Int32ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int32Value build = (Types$Int32Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.bootCount_ = build;
    }

    /**
     * Writes transitionAnimationScale_ from a FloatValueBuilder. It shares the float wrapper type
     * with animatorDurationScale_ and windowAnimationScale_, but each is set by its own call.
     */
    public final void setTransitionAnimationScale(FloatValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$FloatValue build = (Types$FloatValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.transitionAnimationScale_ = build;
    }

    /**
     * Assigns windowAnimationScale_ with the same steps; setting all three scale fields takes
     * three separate calls.
     */
    public final void setWindowAnimationScale(FloatValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$FloatValue build = (Types$FloatValue) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.windowAnimationScale_ = build;
    }

    /**
     * Only setter taking an Int64ValueBuilder; the built Types$Int64Value is stored in
     * wifiTransmWakelockTimeoutMs_ after the usual copy and null checks.
     */
    public final void setWifiTransmWakelockTimeoutMs(Int64ValueBuilder builder) {
        copyOnWrite();
        SettingsTaskOuterClass$SettingsTask settingsTaskOuterClass$SettingsTask = (SettingsTaskOuterClass$SettingsTask) this.instance;
        Types$Int64Value build = (Types$Int64Value) builder.build();
        settingsTaskOuterClass$SettingsTask.getClass();
        build.getClass();
        settingsTaskOuterClass$SettingsTask.wifiTransmWakelockTimeoutMs_ = build;
    }

    /**
     * Passes SettingsTaskOuterClass$SettingsTask.DEFAULT_INSTANCE to the base Builder, which
     * creates the working instance from it. Every field no setter touches keeps its starting value
     * in the built message.
     */
    public SettingsTaskBuilder() {
        super(SettingsTaskOuterClass$SettingsTask.DEFAULT_INSTANCE);
    }
}
