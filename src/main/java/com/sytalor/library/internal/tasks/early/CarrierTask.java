/*
 * Collects telephony, SIM, carrier and MMS facts from TelephonyManager into a CarrierTask
 * protobuf. RunImpl first probes PackageManager once for a set of telephony feature flags. It then
 * reads each field through SafeExecutor and passes the result through withFeature, which replaces
 * it with a builder holding only a not-supported error when the gating flag is false. Because Java
 * evaluates arguments first, each gated TelephonyManager call still runs when its feature is
 * absent, and only its result is discarded. SerializeToProtoBinaryStream turns the message built
 * by RunImpl into bytes.
 */
package com.sytalor.library.internal.tasks.early;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sytalor.library.internal.Impl;
import com.sytalor.library.internal.JavaTask;
import com.sytalor.library.internal.SafeExecutor;
import com.google.protobuf.MessageLiteOrBuilder;

import device.protobuf.android.CarrierTaskBuilder;
import device.protobuf.android.CarrierTaskOuterClass$CarrierTask;
import nth.protobuf.common.ErrorBuilder;
import nth.protobuf.common.ErrorOuterClass$Error;
import nth.protobuf.common.Int32ValueBuilder;
import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Early probe task — telephony, SIM, carrier, MMS, and optional IMS capabilities.
 */
public class CarrierTask
        extends JavaTask {

    // Features that cannot be queried below the given SDK level count as present.
    private Boolean detectFeature(String feature, Integer sdk) {
        // For example, on SDK 30, detectFeature("android.hardware.telephony.calling", 33) returns
        // TRUE without a query, so calling-gated fields are read normally. On SDK 33 or later, the
        // answer comes from hasSystemFeature. The sdk argument is unboxed, so it must not be null.
        if (!(Build.VERSION.SDK_INT >= sdk)) return Boolean.TRUE;
        return Impl.context.getPackageManager().hasSystemFeature(feature);
    }

    /**
     * hasFeature is unboxed, so it must be non-null. It is non-null when it comes from
     * detectFeature. When the feature is absent, the passed builder and the value it carries are
     * dropped, and a fresh builder holding only the not-supported error is returned in its place.
     */
    private BoolValueBuilder withFeature(
            Boolean hasFeature,
            final BoolValueBuilder valueBuilder) {
        if (!hasFeature) {
            final BoolValueBuilder errorBuilder = Types$BoolValue.newBuilder();
            errorBuilder.setError(featureNotSupportedError());
            return errorBuilder;
        }
        return valueBuilder;
    }

    /**
     * Int32 counterpart of the overload above, with the same swap rule.
     */
    private Int32ValueBuilder withFeature(
            Boolean hasFeature,
            final Int32ValueBuilder valueBuilder) {
        if (!hasFeature) {
            final Int32ValueBuilder errorBuilder = Types$Int32Value.newBuilder();
            errorBuilder.setError(featureNotSupportedError());
            return errorBuilder;
        }
        return valueBuilder;
    }

    /**
     * String counterpart, with the same swap rule.
     */
    private StringValueBuilder withFeature(
            Boolean hasFeature,
            final StringValueBuilder valueBuilder) {
        if (!hasFeature) {
            final StringValueBuilder errorBuilder = Types$StringValue.newBuilder();
            errorBuilder.setError(featureNotSupportedError());
            return errorBuilder;
        }
        return valueBuilder;
    }

    /**
     * A SecurityException becomes an empty string, so the field is set rather than failing. Any
     * other exception leaves this method and reaches the SafeExecutor call that wraps it.
     */
    private String GetMmsUAProfUrl(TelephonyManager p_tm) {
        try {
            return p_tm.getMmsUAProfUrl();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Same SecurityException handling as GetMmsUAProfUrl.
     */
    private String GetMmsUserAgent(TelephonyManager p_tm) {
        try {
            return p_tm.getMmsUserAgent();
        } catch (SecurityException e) {
            return "";
        }
    }


    /**
     * The mobile country code is the first three characters of the operator string, so "310260"
     * gives "310". A null or empty operator gives an empty string.
     */
    private String GetMobileCountryCode(TelephonyManager p_tm) {
        String networkOperator = p_tm.getNetworkOperator();
        if (networkOperator != null && networkOperator.length() > 0) {
            return p_tm.getNetworkOperator().substring(0, 3);
        } else {
            return "";
        }
    }

    private String GetMobileNetworkCode(TelephonyManager p_tm) {
        String networkOperator = p_tm.getNetworkOperator();
        if (networkOperator != null && networkOperator.length() > 0) {
            // Everything after the third character, so "310260" gives "260" and a two-digit
            // network code such as "23415" gives "15".
            return p_tm.getNetworkOperator().substring(3);
        } else {
            return "";
        }
    }

    /**
     * The eleven flags are passed by position, so their order must match the TelephonyFeatures
     * constructor. Swapping two of them would silently gate fields on the wrong feature.
     */
    private TelephonyFeatures detectFeatures() {
        return new TelephonyFeatures(
                // API 7+
                detectFeature("android.hardware.telephony.cdma", 7),
                // API 7+
                detectFeature("android.hardware.telephony.gsm", 7),
                // API 28+
                detectFeature("android.hardware.telephony.euicc", 28),
                // API 33+
                detectFeature("android.hardware.telephony.euicc.mep", 33),
                // API 28+
                detectFeature("android.hardware.telephony.mbms", 28),
                // API 29+
                detectFeature("android.hardware.telephony.ims", 29),
                // API 33+
                detectFeature("android.hardware.telephony.calling", 33),
                // API 33+
                detectFeature("android.hardware.telephony.data", 33),
                // API 33+
                detectFeature("android.hardware.telephony.messaging", 33),
                // API 33+
                detectFeature("android.hardware.telephony.radio.access", 33),
                // API 33+
                detectFeature("android.hardware.telephony.subscription", 33)
        );
    }

    /**
     * Builds the full message in one pass. Every field is always set, either with its value or
     * with a not-supported error, except when no TelephonyManager is available.
     */
    @Override
    public MessageLiteOrBuilder RunImpl() {
        // A single builder gathers every field, and build() is called once at the end.
        final CarrierTaskBuilder builder = CarrierTaskOuterClass$CarrierTask.newBuilder();

        final TelephonyManager tm = (TelephonyManager)
                Impl.context.getSystemService(Context.TELEPHONY_SERVICE);

        // With no TelephonyManager, the result is an empty message: no fields are set and nothing
        // is marked as an error.
        if (tm == null) {
            return builder.build();
        }

        // Probed once per run and reused for every field. radioAccess gates the operator name,
        // network country, MCC, MNC and roaming. subscription gates the SIM country, ICC card, SIM
        // state, carrier ids and names, SIM operator name and carrier privileges. messaging gates
        // the MMS profile URL, MMS user agent and SMS capability. data gates the network specifier
        // and concurrent voice and data. calling gates hearing aid support and voice capability.
        // euicc, cdma, gsm and ims gate the eUICC card id, manufacturer code, type allocation code
        // and RTT. VoIP, phone type, modem count and TTY mode are not gated.
        final TelephonyFeatures tf = detectFeatures();

        // TelephonyManager.getNetworkOperatorName() - Returns the name of the current registered operator.
        builder.setName(
                withFeature(
                        tf.radioAccess,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 52, () -> tm.getNetworkOperatorName())));

        // TelephonyManager.getSimCountryIso() - Returns the ISO country code equivalent for the SIM provider's country code.
        builder.setIsoCountryCode(
                withFeature(
                        tf.subscription,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 56, () -> tm.getSimCountryIso())));


        // TelephonyManager.getNetworkCountryIso() - Returns the ISO 3166-1 alpha-2 country code equivalent of
        // the mobile country code of the current registered operator or the cell nearby,
        // if available.
        builder.setCountry(
                withFeature(
                        tf.radioAccess,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 60, () -> tm.getNetworkCountryIso())));


        // TelephonyManager.getNetworkOperator()
        builder.setMobileCountryCode(
                withFeature(
                        tf.radioAccess,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 64, () -> GetMobileCountryCode(tm))));

        // TelephonyManager.getNetworkOperator()
        builder.setMobileNetworkCode(
                withFeature(
                        tf.radioAccess,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 68, () -> GetMobileNetworkCode(tm))));

        // SIP VoIP system feature - not gated on a telephony feature
        builder.setAllowsVoip(
                SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 72,
                        () -> Impl.context.getPackageManager().hasSystemFeature("android.software.sip.voip"),
                        21,
                        30));

        // TelephonyManager.hasIccCard()
        builder.setIccCard(
                withFeature(
                        tf.subscription,
                        SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 79, () -> tm.hasIccCard())));

        // TelephonyManager.isNetworkRoaming()
        builder.setRoaming(
                withFeature(
                        tf.radioAccess,
                        SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 83, () -> tm.isNetworkRoaming())));

        // TelephonyManager.getSimState()
        builder.setSimState(
                withFeature(
                        tf.subscription,
                        SafeExecutor.ExecuteSafeInteger("CarrierTask.java", 87,() -> tm.getSimState())));

        // TelephonyManager.getPhoneType() - Returns a constant indicating the device phone type
        builder.setRadioPhoneType(
                SafeExecutor.ExecuteSafeInteger("CarrierTask.java", 90,() -> tm.getPhoneType()));

        // TelephonyManager.getActiveModemCount() - Returns the number of logical modems currently configured and enabled on the device.
        builder.setActiveModemCount(
                SafeExecutor.ExecuteSafeInteger("CarrierTask.java", 93,() -> tm.getActiveModemCount(),30));


        // TelephonyManager.getCardIdForDefaultEuicc()
        builder.setCardIdDefaultEuicc(
                withFeature(
                        tf.euicc,
                        SafeExecutor.ExecuteSafeInteger("CarrierTask.java", 97,
                                () -> tm.getCardIdForDefaultEuicc(),
                                29)));

        // TelephonyManager.getCarrierIdFromSimMccMnc()
        builder.setCarrierIdMccMnc(
                withFeature(
                        tf.subscription,
                        SafeExecutor.ExecuteSafeInteger("CarrierTask.java", 101,
                                () -> tm.getCarrierIdFromSimMccMnc(),
                                29)));

        // TelephonyManager.getManufacturerCode()
        builder.setManufacturerCodeFromMeid(
                withFeature(
                        tf.cdma,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 105,
                                () -> tm.getManufacturerCode(),
                                29)));


        // TelephonyManager.getMmsUAProfUrl()
        builder.setMmsUserAgentProfileUrl(
                withFeature(
                        tf.messaging,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 109,
                                () -> GetMmsUAProfUrl(tm) ,
                                19)));


        // TelephonyManager.getMmsUserAgent()
        builder.setMmsUserAgent(
                withFeature(
                        tf.messaging,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 113,
                                () -> GetMmsUserAgent(tm),
                                19)));


        // TelephonyManager.getNetworkSpecifier()
        builder.setNetworkSpecifier(
                withFeature(
                        tf.data,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 117,
                                () -> tm.getNetworkSpecifier(),
                                26)));

        // TelephonyManager.getSimOperatorName()
        builder.setSimOperatorName(
                withFeature(
                        tf.subscription,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 121,
                                () -> tm.getSimOperatorName())));

        // TelephonyManager.getSimCarrierId()
        builder.setSimCarrierId(
                withFeature(
                        tf.subscription,
                        SafeExecutor.ExecuteSafeInteger("CarrierTask.java", 125,
                        () -> tm.getSimCarrierId(),
                        28)));

        // TelephonyManager.getSimCarrierIdName()
        builder.setSimCarrierIdName(
                withFeature(
                        tf.subscription,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 129,
                                () -> (String) tm.getSimCarrierIdName(),
                                28)));

        // TelephonyManager.getSimSpecificCarrierIdName()
        builder.setSimSpecificCarrierIdName(
                withFeature(
                        tf.subscription,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 134,
                                () -> (String) tm.getSimSpecificCarrierIdName(),
                                29)));

        // TelephonyManager.getTypeAllocationCode()
        builder.setTypeAllocationCodeImei(
                withFeature(
                        tf.gsm,
                        SafeExecutor.ExecuteSafeString("CarrierTask.java", 139,
                                () -> tm.getTypeAllocationCode(),
                                29)));

        // TelephonyManager.hasCarrierPrivileges()
        builder.setCarrierPrivileges(
                withFeature(
                        tf.subscription,
                        SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 143,
                        () -> tm.hasCarrierPrivileges(),
                        22)));


        // TelephonyManager.isConcurrentVoiceAndDataSupported()
        builder.setConcurrentVoiceAndData(
                withFeature(
                        tf.data,
                        SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 147,
                                () -> tm.isConcurrentVoiceAndDataSupported(),
                                26)));


        // TelephonyManager.isHearingAidCompatibilitySupported()
        builder.setHearingAidCompatibility(
                withFeature(
                        tf.calling,
                        SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 152,
                                () -> tm.isHearingAidCompatibilitySupported(),
                                23)));


        // TelephonyManager.isRttSupported()
        builder.setRealTimeText(
                withFeature(
                        tf.ims,
                        SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 157,
                                () -> tm.isRttSupported(),
                                29)));


        // TelephonyManager.isSmsCapable()
        builder.setSmsCapable(
                withFeature(
                        tf.messaging,
                        SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 161,
                                () -> tm.isSmsCapable(),
                                21)));

        // TelephonyManager.isVoiceCapable()
        builder.setVoiceCapable(
                withFeature(
                        tf.calling,
                        SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 165,
                                () -> tm.isVoiceCapable(),
                                22)));

        // TelephonyManager.isTtyModeSupported()
        builder.setTtyMode(
                SafeExecutor.ExecuteSafeBoolean("CarrierTask.java", 169,
                                () -> tm.isTtyModeSupported(),
                                23,27));


        // Fields gated off carry a not-supported error instead of being left unset.
        return builder.build();
    }

    /**
     * The cast expects the CarrierTask message that RunImpl returns. Any other type throws a
     * ClassCastException.
     */
    @Override
    public byte[] SerializeToProtoBinaryStream(final MessageLiteOrBuilder data) {
        final CarrierTaskOuterClass$CarrierTask task = (CarrierTaskOuterClass$CarrierTask) data;
        return task.toByteArray();
    }

    /**
     * Builds a new error on each call, so every gated-off field gets its own builder. It sets the
     * not-supported marker together with the message.
     */
    public ErrorBuilder featureNotSupportedError() {
        final ErrorBuilder errorBuilder = ErrorOuterClass$Error.newBuilder();
        errorBuilder.setMessage("Feature not supported");
        errorBuilder.markNotSupported();
        return errorBuilder;
    }
}
