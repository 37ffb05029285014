package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

/**
 * Protobuf type {@code CarrierTask}
 */
public final class CarrierTaskOuterClass$CarrierTask extends GeneratedMessageLite<CarrierTaskOuterClass$CarrierTask, CarrierTaskBuilder> implements MessageLiteOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int ACTIVE_MODEM_COUNT_FIELD_NUMBER = 2;
    public static final int CARRIER_ID_MCC_MNC_FIELD_NUMBER = 3;
    public static final int HEARING_AID_COMPATIBILITY_FIELD_NUMBER = 4;
    public static final int ICC_CARD_FIELD_NUMBER = 5;
    public static final int MOBILE_COUNTRY_CODE_FIELD_NUMBER = 6;
    public static final int MOBILE_NETWORK_CODE_FIELD_NUMBER = 7;
    public static final int NETWORK_SPECIFIER_FIELD_NUMBER = 8;
    public static final int SIM_CARRIER_ID_NAME_FIELD_NUMBER = 9;
    public static final int SIM_OPERATOR_NAME_FIELD_NUMBER = 10;
    public static final int SIM_SPECIFIC_CARRIER_ID_NAME_FIELD_NUMBER = 11;
    public static final int TYPE_ALLOCATION_CODE_IMEI_FIELD_NUMBER = 12;
    public static final int ALLOWS_VOIP_FIELD_NUMBER = 13;
    public static final int CARD_ID_DEFAULT_EUICC_FIELD_NUMBER = 14;
    public static final int CARRIER_PRIVILEGES_FIELD_NUMBER = 15;
    public static final int CONCURRENT_VOICE_AND_DATA_FIELD_NUMBER = 16;
    public static final int MMS_USER_AGENT_FIELD_NUMBER = 17;
    public static final int MMS_USER_AGENT_PROFILE_URL_FIELD_NUMBER = 18;
    public static final int REAL_TIME_TEXT_FIELD_NUMBER = 19;
    public static final int ROAMING_FIELD_NUMBER = 20;
    public static final int SMS_CAPABLE_FIELD_NUMBER = 21;
    public static final int TTY_MODE_FIELD_NUMBER = 22;
    public static final int VOICE_CAPABLE_FIELD_NUMBER = 23;
    public static final int COUNTRY_FIELD_NUMBER = 24;
    public static final int ISO_COUNTRY_CODE_FIELD_NUMBER = 25;
    public static final int MANUFACTURER_CODE_FROM_MEID_FIELD_NUMBER = 26;
    public static final int RADIO_PHONE_TYPE_FIELD_NUMBER = 27;
    public static final int SIM_CARRIER_ID_FIELD_NUMBER = 28;
    public static final int SIM_STATE_FIELD_NUMBER = 29;
    private static volatile Parser<CarrierTaskOuterClass$CarrierTask> PARSER;
    static final CarrierTaskOuterClass$CarrierTask DEFAULT_INSTANCE;
    Types$StringValue name_;
    Types$Int32Value activeModemCount_;
    Types$Int32Value carrierIdMccMnc_;
    Types$BoolValue hearingAidCompatibility_;
    Types$BoolValue iccCard_;
    Types$StringValue mobileCountryCode_;
    Types$StringValue mobileNetworkCode_;
    Types$StringValue networkSpecifier_;
    Types$StringValue simCarrierIdName_;
    Types$StringValue simOperatorName_;
    Types$StringValue simSpecificCarrierIdName_;
    Types$StringValue typeAllocationCodeImei_;
    Types$BoolValue allowsVoip_;
    Types$Int32Value cardIdDefaultEuicc_;
    Types$BoolValue carrierPrivileges_;
    Types$BoolValue concurrentVoiceAndData_;
    Types$StringValue mmsUserAgent_;
    Types$StringValue mmsUserAgentProfileUrl_;
    Types$BoolValue realTimeText_;
    Types$BoolValue roaming_;
    Types$BoolValue smsCapable_;
    Types$BoolValue ttyMode_;
    Types$BoolValue voiceCapable_;
    Types$StringValue country_;
    Types$StringValue isoCountryCode_;
    Types$StringValue manufacturerCodeFromMeid_;
    Types$Int32Value radioPhoneType_;
    Types$Int32Value simCarrierId_;
    Types$Int32Value simState_;

    public static CarrierTaskBuilder newBuilder() {
        return (CarrierTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarrierTaskOuterClass$CarrierTask();
            case NEW_BUILDER:
                return new CarrierTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"name_", "activeModemCount_", "carrierIdMccMnc_", "hearingAidCompatibility_", "iccCard_", "mobileCountryCode_", "mobileNetworkCode_", "networkSpecifier_", "simCarrierIdName_", "simOperatorName_", "simSpecificCarrierIdName_", "typeAllocationCodeImei_", "allowsVoip_", "cardIdDefaultEuicc_", "carrierPrivileges_", "concurrentVoiceAndData_", "mmsUserAgent_", "mmsUserAgentProfileUrl_", "realTimeText_", "roaming_", "smsCapable_", "ttyMode_", "voiceCapable_", "country_", "isoCountryCode_", "manufacturerCodeFromMeid_", "radioPhoneType_", "simCarrierId_", "simState_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u001d\u0000\u0000\u0001\u001d\u001d\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\u0008\t\t\t\n\t\u000b\t\f\t\r\t\u000e\t\u000f\t\u0010\t\u0011\t\u0012\t\u0013\t\u0014\t\u0015\t\u0016\t\u0017\t\u0018\t\u0019\t\u001a\t\u001b\t\u001c\t\u001d\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CarrierTaskOuterClass$CarrierTask> parser = PARSER;
                if (parser == null) {
                    synchronized (CarrierTaskOuterClass$CarrierTask.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        CarrierTaskOuterClass$CarrierTask defaultInstance = new CarrierTaskOuterClass$CarrierTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CarrierTaskOuterClass$CarrierTask.class, defaultInstance);
    }
}
