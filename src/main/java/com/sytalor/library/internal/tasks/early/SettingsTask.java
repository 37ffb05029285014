/*
 * Reads a fixed set of Android global and secure system settings, plus the list of enabled input
 * methods, and packs each value into one SettingsTask protobuf message. RunImpl gets the
 * ContentResolver from Impl.context once. For each field it hands a lambda that does a single read
 * to a typed SafeExecutor method, along with a file name, a number and zero, one or two Build
 * version codes, and whatever SafeExecutor returns goes straight into the builder setter. Reads
 * that use deprecated constants live in small private helpers, and SerializeToProtoBinaryStream
 * turns the message RunImpl returned into bytes.
 */
package com.sytalor.library.internal.tasks.early;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.sytalor.library.internal.Impl;
import com.sytalor.library.internal.JavaTask;
import com.sytalor.library.internal.SafeExecutor;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import device.protobuf.android.SettingsTaskBuilder;
import device.protobuf.android.SettingsTaskOuterClass$SettingsTask;

/**
 * Values come from Settings.Global for device-wide keys, from Settings.Secure for the keys read
 * later in RunImpl, and from InputMethodManager for the input method list. The class holds no
 * fields, so every run reads the current settings afresh.
 */
public class SettingsTask extends JavaTask {

    /**
     * Joins the IDs of the enabled input methods into one string separated by ':', and for methods
     * from the second onward also appends each subtype after a ';'. RunImpl passes it to
     * SafeExecutor as a method reference, so any exception thrown here goes out through that call
     * rather than being handled in this method.
     */
    @SuppressWarnings("deprecation")
    private String getEnabledInputMethods() {
        final InputMethodManager inputMethodManager =
                (InputMethodManager) Impl.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        final List<InputMethodInfo> enabledInputs = inputMethodManager.getEnabledInputMethodList();
        // An empty list yields an empty string rather than null; the get(0) below relies on this
        // check, since it would throw on an empty list.
        if (enabledInputs.isEmpty()) {
            return "";
        }

        String enabledInputMethods = "";
        // The first ID is added without a leading separator so the result never starts with ':'.
        enabledInputMethods += enabledInputs.get(0).getId();
        // Starts at index 1 because index 0 is already in the string; each later ID gets a ':' in
        // front. Example: A with no subtypes, then B with subtypes s1 and s2, gives "A:B;s1;s2".
        for (int kk = 1; kk < enabledInputs.size(); kk++) {
            enabledInputMethods += ":" + enabledInputs.get(kk).getId();
            // Each subtype is an InputMethodSubtype object; string concatenation calls its
            // toString(), so the text after each ';' is whatever that method prints.
            for (int ll = 0; ll < enabledInputs.get(kk).getSubtypeCount(); ll++) {
                enabledInputMethods += ";" + enabledInputs.get(kk).getSubtypeAt(ll);
            }
        }
        return enabledInputMethods;
    }

    /**
     * Builds the message one field at a time, each read wrapped in a lambda and given to the
     * SafeExecutor method whose type matches the setter: Boolean, String, Integer, Long or Float.
     * The order of the calls only fixes the order of the reads; no read uses another read's
     * result.
     */
    @Override
    public MessageLiteOrBuilder RunImpl() {
        final SettingsTaskBuilder builder = SettingsTaskOuterClass$SettingsTask.newBuilder();
        // The resolver is fetched once and captured by every lambda below. If it is null the
        // method returns a message with no setter called and makes no settings reads at all.
        final ContentResolver cr = Impl.context.getContentResolver();
        if (cr == null) {
            return builder.build();
        }
        // Integer flags become booleans by comparing with 1, so 0 and any other value give false.
        // The two-argument getInt has no default and throws Settings.SettingNotFoundException when
        // the key is absent, so a missing key reaches SafeExecutor as an exception, not as false.
        builder.setAdbEnabled(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        48,
                        () -> Settings.Global.getInt(cr, Settings.Global.ADB_ENABLED) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setAirplaneModeOn(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        52,
                        () ->
                                Settings.Global.getInt(cr, Settings.Global.AIRPLANE_MODE_ON) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        // String settings use getString, which returns null for an absent key instead of throwing;
        // that null is what SafeExecutor gets back from the lambda.
        builder.setAirplaneModeRadios(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        58,
                        () -> Settings.Global.getString(cr, Settings.Global.AIRPLANE_MODE_RADIOS),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setAlwaysFinishActivities(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        62,
                        () ->
                                Settings.Global.getInt(
                                        cr, Settings.Global.ALWAYS_FINISH_ACTIVITIES) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        // Float settings use the two-argument getFloat, which throws
        // Settings.SettingNotFoundException when the key is missing or its stored text is not a
        // number.
        builder.setAnimatorDurationScale(
                SafeExecutor.ExecuteSafeFloat(
                        "SettingsTask.java",
                        68,
                        () ->
                                Settings.Global.getFloat(cr, Settings.Global.ANIMATOR_DURATION_SCALE),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        // A helper is used when the key is a deprecated constant or a raw string, so the
        // deprecation suppression stays on that one method. Here two version codes are passed, Q
        // then S_V2; in every call with two codes the first is the lower one.
        builder.setApplyRampingRinger(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        75,
                        () -> getApplyRampingRingerDeprecated(cr),
                        Build.VERSION_CODES.Q,
                        Build.VERSION_CODES.S_V2)
        );
        builder.setAutoTime(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        76,
                        () -> Settings.Global.getInt(cr, Settings.Global.AUTO_TIME) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setAutoTimeZone(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        78,
                        () -> Settings.Global.getInt(cr, Settings.Global.AUTO_TIME_ZONE) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        // Counters and other numeric settings keep the raw int from getInt, without the comparison
        // with 1.
        builder.setBootCount(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        83,
                        () -> Settings.Global.getInt(cr, Settings.Global.BOOT_COUNT),
                        Build.VERSION_CODES.N)
        );
        // This key is a literal string rather than a Settings.Global constant; a misspelled key
        // would read as absent and make getInt throw.
        builder.setContactMetadataSyncEnabled(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        87,
                        () ->
                                Settings.Global.getInt(
                                        cr, "contact_metadata_sync_enabled") == 1,
                        Build.VERSION_CODES.N)
        );
        // Unlike most Global reads, this one gets a second version code, S_V2, after
        // JELLY_BEAN_MR1.
        builder.setDataRoaming(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        93,
                        () ->
                                Settings.Global.getInt(cr, Settings.Global.DATA_ROAMING) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1,
                        Build.VERSION_CODES.S_V2)
        );
        builder.setDebugApp(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        97,
                        () -> Settings.Global.getString(cr, Settings.Global.DEBUG_APP),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setDevelopmentSettingsEnabled(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        100,
                        () ->
                                Settings.Global.getInt(
                                        cr, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setDeviceName(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        106,
                        () -> Settings.Global.getString(cr, Settings.Global.DEVICE_NAME),
                        Build.VERSION_CODES.N_MR1)
        );
        builder.setDeviceProvisioned(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        108,
                        () ->
                                Settings.Global.getInt(cr, Settings.Global.DEVICE_PROVISIONED) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setModeRinger(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        113,
                        () -> Settings.Global.getString(cr, Settings.Global.MODE_RINGER),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setNetworkPreference(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        116,
                        () -> Settings.Global.getString(cr, Settings.Global.NETWORK_PREFERENCE),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        // Stays an integer because this setting can hold values other than 0 and 1; a stored 3 is
        // kept as 3, whereas the comparison with 1 used for flags would turn it into false.
        builder.setStayOnWhilePluggedIn(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        121,
                        () ->
                                Settings.Global.getInt(
                                        cr, Settings.Global.STAY_ON_WHILE_PLUGGED_IN),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setTransitionAnimationScale(
                SafeExecutor.ExecuteSafeFloat(
                        "SettingsTask.java",
                        126,
                        () ->
                                Settings.Global.getFloat(
                                        cr, Settings.Global.TRANSITION_ANIMATION_SCALE),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setUsbMassStorageEnabled(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        131,
                        () ->
                                Settings.Global.getInt(
                                        cr, Settings.Global.USB_MASS_STORAGE_ENABLED) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setUseGoogleMail(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        136,
                        () ->
                                Settings.Global.getInt(cr, Settings.Global.USE_GOOGLE_MAIL) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setWaitForDebugger(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        140,
                        () ->
                                Settings.Global.getInt(cr, Settings.Global.WAIT_FOR_DEBUGGER) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setWifiDeviceOwnerConfigsLockdown(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        146,
                        () ->
                                Settings.Global.getInt(
                                        cr, Settings.Global.WIFI_DEVICE_OWNER_CONFIGS_LOCKDOWN)
                                        == 1,
                        Build.VERSION_CODES.M)
        );
        builder.setWifiMaxDhcpRetryCount(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        151,
                        () ->
                                Settings.Global.getInt(
                                        cr, Settings.Global.WIFI_MAX_DHCP_RETRY_COUNT),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        // The only long field; the two-argument getLong parses the stored text and throws when the
        // key is absent.
        builder.setWifiTransmWakelockTimeoutMs(
                SafeExecutor.ExecuteSafeLong(
                        "SettingsTask.java",
                        156,
                        () ->
                                Settings.Global.getLong(
                                        cr, Settings.Global.WIFI_MOBILE_DATA_TRANSITION_WAKELOCK_TIMEOUT_MS),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        // The three Wi-Fi reads from here go through deprecated-constant helpers and all pass the
        // same pair of version codes, JELLY_BEAN_MR1 and Q.
        builder.setWifiAvailRepeatDelaySecs(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        162,
                        () -> getWifiAvailRepeatDelaySecsDeprecated(cr),
                        Build.VERSION_CODES.JELLY_BEAN_MR1,
                        Build.VERSION_CODES.Q)
        );
        builder.setWifiNumOpenNetwKept(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        165,
                        () -> getWifiNumOpenNetwKeptDeprecated(cr),
                        Build.VERSION_CODES.JELLY_BEAN_MR1,
                        Build.VERSION_CODES.Q)
        );
        builder.setWifiSleepPolicy(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        167,
                        () -> getWifiSleepPolicyDeprecated(cr),
                        Build.VERSION_CODES.JELLY_BEAN_MR1,
                        Build.VERSION_CODES.Q)
        );
        builder.setWifiWatchdogOn(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        169,
                        () ->
                                Settings.Global.getInt(cr, Settings.Global.WIFI_WATCHDOG_ON) == 1,
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        builder.setWindowAnimationScale(
                SafeExecutor.ExecuteSafeFloat(
                        "SettingsTask.java",
                        175,
                        () ->
                                Settings.Global.getFloat(cr, Settings.Global.WINDOW_ANIMATION_SCALE),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        // This value does not come through the resolver: getUriFor is given the text of
        // Settings.Global.CONTENT_URI itself as the setting name, and the resulting Uri's string
        // form is stored.
        builder.setContentUriStyle(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        179,
                        () -> Settings.Global.getUriFor(Settings.Global.CONTENT_URI + "").toString(),
                        Build.VERSION_CODES.JELLY_BEAN_MR1)
        );
        // From here on the keys come from Settings.Secure. Calls with no version code, like this
        // one, hand SafeExecutor only the file name, the number and the lambda.
        builder.setAccessibilityEnabled(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        184,
                        () -> Settings.Secure.getInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED) == 1)
        );
        // Another literal key, read from Settings.Secure with LOLLIPOP as its only version code.
        builder.setAccessibilityInversionEnabled(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        188,
                        () ->
                                Settings.Secure.getInt(
                                        cr, "accessibility_display_inversion_enabled")
                                        == 1,
                        Build.VERSION_CODES.LOLLIPOP)
        );
        builder.setAccessibilitySpeakPassword(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        195,
                        () -> getAccessibilitySpeakPasswordDeprecated(cr),
                        Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1,
                        Build.VERSION_CODES.N_MR1)
        );
        builder.setAllowedGeolocationOrigins(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        197,
                        () ->
                                Settings.Secure.getString(
                                        cr, Settings.Secure.ALLOWED_GEOLOCATION_ORIGINS))
        );
        builder.setAllowMockLocation(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        202,
                        () -> getAllowMockLocationDeprecated(cr),
                        Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1,
                        Build.VERSION_CODES.LOLLIPOP_MR1)
        );
        builder.setDefaultInputMethod(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        204,
                        () -> Settings.Secure.getInt(cr, Settings.Secure.DEFAULT_INPUT_METHOD))
        );
        builder.setEnabledAccessibilityServices(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        207,
                        () ->
                                Settings.Secure.getString(
                                        cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES))
        );
        // The input method list is not a settings key; the method reference to
        // getEnabledInputMethods is passed with no version code, and the resolver is not used.
        builder.setEnabledInputMethods(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java", 213, this::getEnabledInputMethods)
        );
        builder.setInputSelectorVisibilityMethods(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        215,
                        () ->
                                Settings.Secure.getInt(
                                        cr, Settings.Secure.INPUT_METHOD_SELECTOR_VISIBILITY)
                                        == 1)
        );
        // Both lock pattern reads use helpers with JELLY_BEAN and LOLLIPOP_MR1, keeping their
        // deprecated constants out of RunImpl.
        builder.setLockPatternEnabled(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        220,
                        () -> getLockPatternEnabledDeprecated(cr),
                        Build.VERSION_CODES.JELLY_BEAN,
                        Build.VERSION_CODES.LOLLIPOP_MR1)
        );
        builder.setLockPatternVisible(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        222,
                        () -> getLockPatternVisibleDeprecated(cr),
                        Build.VERSION_CODES.JELLY_BEAN,
                        Build.VERSION_CODES.LOLLIPOP_MR1)
        );
        builder.setRttCallingMode(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        224,
                        () -> Settings.Secure.getInt(cr, Settings.Secure.RTT_CALLING_MODE) == 1,
                        Build.VERSION_CODES.P)
        );
        builder.setSecureFrpMode(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        230,
                        () -> Settings.Secure.getInt(cr, Settings.Secure.SECURE_FRP_MODE) == 1,
                        Build.VERSION_CODES.R)
        );
        // Read as a raw int, not as a flag, so the stored number is passed on unchanged.
        builder.setSelectedInputMethodSubtype(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        234,
                        () -> Settings.Secure.getInt(cr, Settings.Secure.SELECTED_INPUT_METHOD_SUBTYPE))
        );
        builder.setSettingsClassname(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        239,
                        () -> Settings.Secure.getString(cr, Settings.Secure.SETTINGS_CLASSNAME))
        );
        builder.setSkipFirstUseHints(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        242,
                        () -> Settings.Secure.getInt(cr, Settings.Secure.SKIP_FIRST_USE_HINTS) == 1,
                        Build.VERSION_CODES.LOLLIPOP)
        );
        builder.setTouchExplorationEnabled(
                SafeExecutor.ExecuteSafeBoolean(
                        "SettingsTask.java",
                        247,
                        () ->
                                Settings.Secure.getInt(cr, Settings.Secure.TOUCH_EXPLORATION_ENABLED)
                                        == 1)
        );
        // Pitch and rate are stored as ints exactly as getInt returns them; no scaling is applied
        // here.
        builder.setTtsDefaultPitch(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        251,
                        () -> Settings.Secure.getInt(cr, Settings.Secure.TTS_DEFAULT_PITCH))
        );
        builder.setTtsDefaultRate(
                SafeExecutor.ExecuteSafeInteger(
                        "SettingsTask.java",
                        253,
                        () -> Settings.Secure.getInt(cr, Settings.Secure.TTS_DEFAULT_RATE))
        );
        builder.setTtsDefaultSynth(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        256,
                        () -> Settings.Secure.getString(cr, Settings.Secure.TTS_DEFAULT_SYNTH))
        );
        builder.setTtsEnabledPlugins(
                SafeExecutor.ExecuteSafeString(
                        "SettingsTask.java",
                        260,
                        () -> Settings.Secure.getString(cr, Settings.Secure.TTS_ENABLED_PLUGINS))
        );
        // When the resolver is non-null, each setter above has been called exactly once with the
        // value its SafeExecutor call returned.
        return builder.build();
    }

    @SuppressWarnings("deprecation")
    private boolean getAccessibilitySpeakPasswordDeprecated(ContentResolver cr) throws Exception {
        return Settings.Secure.getInt(cr, Settings.Secure.ACCESSIBILITY_SPEAK_PASSWORD) == 1;
    }

    @SuppressWarnings("deprecation")
    private boolean getAllowMockLocationDeprecated(ContentResolver cr) throws Exception {
        return Settings.Secure.getInt(cr, Settings.Secure.ALLOW_MOCK_LOCATION) == 1;
    }

    @SuppressWarnings("deprecation")
    private boolean getApplyRampingRingerDeprecated(ContentResolver cr) throws Exception {
        // Although grouped with the deprecated helpers, this read uses a literal key under
        // Settings.Global rather than a constant.
        return Settings.Global.getInt(cr, "apply_ramping_ringer") == 1;
    }

    @SuppressWarnings("deprecation")
    private boolean getLockPatternEnabledDeprecated(ContentResolver cr) throws Exception {
        return Settings.Secure.getInt(cr, Settings.Secure.LOCK_PATTERN_ENABLED) == 1;
    }

    @SuppressWarnings("deprecation")
    private boolean getLockPatternVisibleDeprecated(ContentResolver cr) throws Exception {
        return Settings.Secure.getInt(cr, Settings.Secure.LOCK_PATTERN_VISIBLE) == 1;
    }

    @SuppressWarnings("deprecation")
    private int getWifiAvailRepeatDelaySecsDeprecated(ContentResolver cr) throws Exception {
        return Settings.Global.getInt(cr, Settings.Global.WIFI_NETWORKS_AVAILABLE_REPEAT_DELAY);
    }

    @SuppressWarnings("deprecation")
    private int getWifiNumOpenNetwKeptDeprecated(ContentResolver cr) throws Exception {
        return Settings.Global.getInt(cr, Settings.Global.WIFI_NUM_OPEN_NETWORKS_KEPT);
    }

    @SuppressWarnings("deprecation")
    private int getWifiSleepPolicyDeprecated(ContentResolver cr) throws Exception {
        return Settings.Global.getInt(cr, Settings.Global.WIFI_SLEEP_POLICY);
    }

    /**
     * Turns the message built by RunImpl into protobuf wire bytes. The cast expects a SettingsTask
     * message; any other MessageLiteOrBuilder, including a builder, makes it throw
     * ClassCastException.
     */
    @Override
    public byte[] SerializeToProtoBinaryStream(MessageLiteOrBuilder message) {
        return ((SettingsTaskOuterClass$SettingsTask) message).toByteArray();
    }
}
