package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$FloatValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$Int64Value;
import nth.protobuf.common.Types$StringValue;

public final class SettingsTaskOuterClass$SettingsTask extends GeneratedMessageLite<SettingsTaskOuterClass$SettingsTask, SettingsTaskBuilder> implements MessageLiteOrBuilder {
   public static final int ACCESSIBILITY_ENABLED_FIELD_NUMBER = 33;
   public static final int ACCESSIBILITY_INVERSION_ENABLED_FIELD_NUMBER = 32;
   public static final int ACCESSIBILITY_SPEAK_PASSWORD_FIELD_NUMBER = 34;
   public static final int ADB_ENABLED_FIELD_NUMBER = 1;
   public static final int AIRPLANE_MODE_ON_FIELD_NUMBER = 2;
   public static final int AIRPLANE_MODE_RADIOS_FIELD_NUMBER = 3;
   public static final int ALLOWED_GEOLOCATION_ORIGINS_FIELD_NUMBER = 35;
   public static final int ALLOW_MOCK_LOCATION_FIELD_NUMBER = 36;
   public static final int ALWAYS_FINISH_ACTIVITIES_FIELD_NUMBER = 4;
   public static final int ANIMATOR_DURATION_SCALE_FIELD_NUMBER = 5;
   public static final int APPLY_RAMPING_RINGER_FIELD_NUMBER = 6;
   public static final int AUTO_TIME_FIELD_NUMBER = 7;
   public static final int AUTO_TIME_ZONE_FIELD_NUMBER = 8;
   public static final int BOOT_COUNT_FIELD_NUMBER = 9;
   public static final int CONTACT_METADATA_SYNC_ENABLED_FIELD_NUMBER = 10;
   public static final int CONTENT_URI_STYLE_FIELD_NUMBER = 31;
   public static final int DATA_ROAMING_FIELD_NUMBER = 11;
   public static final int DEBUG_APP_FIELD_NUMBER = 12;
   public static final int DEFAULT_INPUT_METHOD_FIELD_NUMBER = 37;
   public static final int DEVELOPMENT_SETTINGS_ENABLED_FIELD_NUMBER = 13;
   public static final int DEVICE_NAME_FIELD_NUMBER = 14;
   public static final int DEVICE_PROVISIONED_FIELD_NUMBER = 15;
   public static final int ENABLED_ACCESSIBILITY_SERVICES_FIELD_NUMBER = 38;
   public static final int ENABLED_INPUT_METHODS_FIELD_NUMBER = 39;
   public static final int INPUT_SELECTOR_VISIBILITY_METHODS_FIELD_NUMBER = 40;
   public static final int LOCK_PATTERN_ENABLED_FIELD_NUMBER = 41;
   public static final int LOCK_PATTERN_VISIBLE_FIELD_NUMBER = 43;
   public static final int MODE_RINGER_FIELD_NUMBER = 16;
   public static final int NETWORK_PREFERENCE_FIELD_NUMBER = 17;
   static final SettingsTaskOuterClass$SettingsTask DEFAULT_INSTANCE = new SettingsTaskOuterClass$SettingsTask();
   private static volatile Parser<SettingsTaskOuterClass$SettingsTask> PARSER;
   public static final int RTT_CALLING_MODE_FIELD_NUMBER = 44;
   public static final int SECURE_FRP_MODE_FIELD_NUMBER = 45;
   public static final int SELECTED_INPUT_METHOD_SUBTYPE_FIELD_NUMBER = 46;
   public static final int SETTINGS_CLASSNAME_FIELD_NUMBER = 47;
   public static final int SKIP_FIRST_USE_HINTS_FIELD_NUMBER = 48;
   public static final int STAY_ON_WHILE_PLUGGED_IN_FIELD_NUMBER = 18;
   public static final int TOUCH_EXPLORATION_ENABLED_FIELD_NUMBER = 49;
   public static final int TRANSITION_ANIMATION_SCALE_FIELD_NUMBER = 19;
   public static final int TTS_DEFAULT_PITCH_FIELD_NUMBER = 50;
   public static final int TTS_DEFAULT_RATE_FIELD_NUMBER = 51;
   public static final int TTS_DEFAULT_SYNTH_FIELD_NUMBER = 52;
   public static final int TTS_ENABLED_PLUGINS_FIELD_NUMBER = 53;
   public static final int USB_MASS_STORAGE_ENABLED_FIELD_NUMBER = 20;
   public static final int USE_GOOGLE_MAIL_FIELD_NUMBER = 21;
   public static final int WAIT_FOR_DEBUGGER_FIELD_NUMBER = 22;
   public static final int WIFI_AVAIL_REPEAT_DELAY_SECS_FIELD_NUMBER = 26;
   public static final int WIFI_DEVICE_OWNER_CONFIGS_LOCKDOWN_FIELD_NUMBER = 23;
   public static final int WIFI_MAX_DHCP_RETRY_COUNT_FIELD_NUMBER = 24;
   public static final int WIFI_NUM_OPEN_NETW_KEPT_FIELD_NUMBER = 27;
   public static final int WIFI_SLEEP_POLICY_FIELD_NUMBER = 28;
   public static final int WIFI_TRANSM_WAKELOCK_TIMEOUT_MS_FIELD_NUMBER = 25;
   public static final int WIFI_WATCHDOG_ON_FIELD_NUMBER = 29;
   public static final int WINDOW_ANIMATION_SCALE_FIELD_NUMBER = 30;
   Types$BoolValue accessibilityEnabled_;
   Types$BoolValue accessibilityInversionEnabled_;
   Types$BoolValue accessibilitySpeakPassword_;
   Types$BoolValue adbEnabled_;
   Types$BoolValue airplaneModeOn_;
   Types$StringValue airplaneModeRadios_;
   Types$BoolValue allowMockLocation_;
   Types$StringValue allowedGeolocationOrigins_;
   Types$BoolValue alwaysFinishActivities_;
   Types$FloatValue animatorDurationScale_;
   Types$BoolValue applyRampingRinger_;
   Types$BoolValue autoTimeZone_;
   Types$BoolValue autoTime_;
   Types$Int32Value bootCount_;
   Types$BoolValue contactMetadataSyncEnabled_;
   Types$StringValue contentUriStyle_;
   Types$BoolValue dataRoaming_;
   Types$StringValue debugApp_;
   Types$Int32Value defaultInputMethod_;
   Types$BoolValue developmentSettingsEnabled_;
   Types$StringValue deviceName_;
   Types$BoolValue deviceProvisioned_;
   Types$StringValue enabledAccessibilityServices_;
   Types$StringValue enabledInputMethods_;
   Types$BoolValue inputSelectorVisibilityMethods_;
   Types$BoolValue lockPatternEnabled_;
   Types$BoolValue lockPatternVisible_;
   Types$StringValue modeRinger_;
   Types$StringValue networkPreference_;
   Types$BoolValue rttCallingMode_;
   Types$BoolValue secureFrpMode_;
   Types$Int32Value selectedInputMethodSubtype_;
   Types$StringValue settingsClassname_;
   Types$BoolValue skipFirstUseHints_;
   Types$Int32Value stayOnWhilePluggedIn_;
   Types$BoolValue touchExplorationEnabled_;
   Types$FloatValue transitionAnimationScale_;
   Types$Int32Value ttsDefaultPitch_;
   Types$Int32Value ttsDefaultRate_;
   Types$StringValue ttsDefaultSynth_;
   Types$StringValue ttsEnabledPlugins_;
   Types$BoolValue usbMassStorageEnabled_;
   Types$BoolValue useGoogleMail_;
   Types$BoolValue waitForDebugger_;
   Types$Int32Value wifiAvailRepeatDelaySecs_;
   Types$BoolValue wifiDeviceOwnerConfigsLockdown_;
   Types$Int32Value wifiMaxDhcpRetryCount_;
   Types$Int32Value wifiNumOpenNetwKept_;
   Types$Int32Value wifiSleepPolicy_;
   Types$Int64Value wifiTransmWakelockTimeoutMs_;
   Types$BoolValue wifiWatchdogOn_;
   Types$FloatValue windowAnimationScale_;

   static {
      GeneratedMessageLite.registerDefaultInstance(SettingsTaskOuterClass$SettingsTask.class, DEFAULT_INSTANCE);
   }

   public static SettingsTaskBuilder newBuilder() {
      return (SettingsTaskBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new SettingsTaskOuterClass$SettingsTask();
         case NEW_BUILDER:
            return new SettingsTaskBuilder();
         case BUILD_MESSAGE_INFO:
            Object[] fieldNames = new Object[]{"adbEnabled_", "airplaneModeOn_", "airplaneModeRadios_", "alwaysFinishActivities_", "animatorDurationScale_", "applyRampingRinger_", "autoTime_", "autoTimeZone_", "bootCount_", "contactMetadataSyncEnabled_", "dataRoaming_", "debugApp_", "developmentSettingsEnabled_", "deviceName_", "deviceProvisioned_", "modeRinger_", "networkPreference_", "stayOnWhilePluggedIn_", "transitionAnimationScale_", "usbMassStorageEnabled_", "useGoogleMail_", "waitForDebugger_", "wifiDeviceOwnerConfigsLockdown_", "wifiMaxDhcpRetryCount_", "wifiTransmWakelockTimeoutMs_", "wifiAvailRepeatDelaySecs_", "wifiNumOpenNetwKept_", "wifiSleepPolicy_", "wifiWatchdogOn_", "windowAnimationScale_", "contentUriStyle_", "accessibilityInversionEnabled_", "accessibilityEnabled_", "accessibilitySpeakPassword_", "allowedGeolocationOrigins_", "allowMockLocation_", "defaultInputMethod_", "enabledAccessibilityServices_", "enabledInputMethods_", "inputSelectorVisibilityMethods_", "lockPatternEnabled_", "lockPatternVisible_", "rttCallingMode_", "secureFrpMode_", "selectedInputMethodSubtype_", "settingsClassname_", "skipFirstUseHints_", "touchExplorationEnabled_", "ttsDefaultPitch_", "ttsDefaultRate_", "ttsDefaultSynth_", "ttsEnabledPlugins_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u00004\u0000\u0000\u000154\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\b\t\t\t\n\t\u000b\t\f\t\r\t\u000e\t\u000f\t\u0010\t\u0011\t\u0012\t\u0013\t\u0014\t\u0015\t\u0016\t\u0017\t\u0018\t\u0019\t\u001a\t\u001b\t\u001c\t\u001d\t\u001e\t\u001f\t \t!\t\"\t#\t$\t%\t&\t'\t(\t)\t+\t,\t-\t.\t/\t0\t1\t2\t3\t4\t5\t", fieldNames);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(SettingsTaskOuterClass$SettingsTask.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
