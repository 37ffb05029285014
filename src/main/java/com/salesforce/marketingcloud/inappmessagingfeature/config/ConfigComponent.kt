package com.salesforce.marketingcloud.inappmessagingfeature.config

import android.content.SharedPreferences
import com.salesforce.marketingcloud.inappmessaging.models.InvalidConfigEvent
import com.salesforce.marketingcloud.inappmessagingfeature.ComponentInitResult
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessagingFeatureComponent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamAppConfig
import com.salesforce.marketingcloud.inappmessagingfeature.storage.InAppMessagingStorageManager
import com.salesforce.marketingcloud.internal.storage.safeGetLong
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * Component responsible for managing In-App Messaging configuration.
 *
 * This component handles:
 * - Storing and retrieving IAM configuration settings per producer (MCE/MAM)
 * - Providing configuration values for event processing
 * - Maintaining configuration state across app sessions
 */
internal class ConfigComponent(
  private val sdkComponents: SFMCSdkComponents,
  private val storageManager: InAppMessagingStorageManager
) : InAppMessagingFeatureComponent {

  companion object {
    private const val TAG = "ConfigComponent"

    // Configuration keys for SharedPreferences (prefixed by producer)
    internal const val KEY_EVENT_GATE_TIME_MILLS = "event_gate_time_mills"
    internal const val KEY_EVENT_MAX_DISPLAY_IN_SESSION = "event_max_display_in_session"
    internal const val KEY_EVENT_MIN_TIME_DISPLAY_SEC_IN_SESSION = "event_min_time_sec_in_session"

    // Default values
    internal const val DEFAULT_EVENT_GATE_MILLS = 0L
    /**
     * Int.MAX_VALUE leaves a producer with no per-session display cap until a value is stored for
     * it.
     */
    internal const val DEFAULT_MAX_DISPLAY = Int.MAX_VALUE
    internal const val DEFAULT_MIN_TIME_DISPLAY_SEC = 0L
  }

  override fun componentName(): String = TAG

  @Throws(JSONException::class)
  override fun componentState(): JSONObject = JSONObject().apply {
    // MCE configs
    val mceProducer = Event.Producer.MCE_MODULE
    // The snapshot shows effective values with defaults included, so mce_max_display reads
    // Int.MAX_VALUE when nothing was ever stored for MCE.
    put("mce_gate_time_ms", getEventGateTimeMillis(mceProducer))
    put("mce_max_display", getMaxDisplayInSession(mceProducer))
    put("mce_min_time_display_sec", getMinTimeDisplaySec(mceProducer))

    // MAM configs
    val mamProducer = Event.Producer.MAM_MODULE
    put("mam_gate_time_ms", getEventGateTimeMillis(mamProducer))
    put("mam_max_display", getMaxDisplayInSession(mamProducer))
    put("mam_min_time_display_sec", getMinTimeDisplaySec(mamProducer))
  }

  /**
   * Get the preferences specifically for this module's configuration.
   */
  private fun getModulePreferences(): SharedPreferences = storageManager.moduleSharedPreferences

  /**
   * Get the key prefix for a given producer.
   * This ensures configuration values from different sources are stored and accessed separately.
   */
  private fun getProducerPrefix(producer: Event.Producer): String {
    // Producers get separate keys, e.g. "MCE_event_gate_time_mills" and
    // "MAM_event_gate_time_mills". Changing a prefix strands values saved under the old one.
    return when (producer) {
      Event.Producer.MCE_MODULE -> "MCE_"
      Event.Producer.MAM_MODULE -> "MAM_"
      else -> "${producer.name}_" // Fallback for any other producers
    }
  }

  /**
   * Get the configured event gate time in milliseconds for a given producer.
   * This gate prevents duplicate event processing within the specified time window.
   *
   * @param producer The source producer (MCE_MODULE or MAM_MODULE)
   * @return Gate time in milliseconds (default: 0)
   */
  fun getEventGateTimeMillis(producer: Event.Producer): Long {
    val prefix = getProducerPrefix(producer)
    // processAppConfig writes this value with putLong, so it is read back as a Long. The two must
    // stay in step.
    return getModulePreferences().safeGetLong(
        "$prefix$KEY_EVENT_GATE_TIME_MILLS",
        DEFAULT_EVENT_GATE_MILLS
    )
  }

  /**
   * Get the maximum number of times a single event can be displayed within a session for a given producer.
   *
   * @param producer The source producer (MCE_MODULE or MAM_MODULE)
   * @return Maximum display count (default: Int.MAX_VALUE)
   */
  fun getMaxDisplayInSession(producer: Event.Producer): Int {
    val prefix = getProducerPrefix(producer)
    // processAppConfig writes this value with putInt, so it is read with getInt, not as a Long.
    return getModulePreferences().getInt(
        "$prefix$KEY_EVENT_MAX_DISPLAY_IN_SESSION",
        DEFAULT_MAX_DISPLAY
    )
  }

  /**
   * Get the minimum time in seconds before a message can be re-displayed within a session for a given producer.
   *
   * @param producer The source producer (MCE_MODULE or MAM_MODULE)
   * @return Minimum display time in seconds (default: 0)
   */
  fun getMinTimeDisplaySec(producer: Event.Producer): Long {
    val prefix = getProducerPrefix(producer)
    return getModulePreferences().safeGetLong(
        "$prefix$KEY_EVENT_MIN_TIME_DISPLAY_SEC_IN_SESSION",
        DEFAULT_MIN_TIME_DISPLAY_SEC
    )
  }

  /**
   * Get the maximum event gate time in milliseconds across all producers.
   *
   * This is used to determine the deduplication window for event processing.
   * It returns the maximum gate time from MCE and MAM producers, ensuring
   * no duplicate events are processed within this time window.
   *
   * @return Maximum gate time in milliseconds across all producers (default: 0)
   */
  fun getEventGateTimeMillis(): Long {
    val mceGateTime = getEventGateTimeMillis(Event.Producer.MCE_MODULE)
    val mamGateTime = getEventGateTimeMillis(Event.Producer.MAM_MODULE)

    // One window covers both producers. For example, an MCE gate of 500 ms and a MAM gate of 2000
    // ms give 2000. With nothing stored, both read 0 and the result is 0.
    return maxOf(mceGateTime, mamGateTime)
  }

  /**
   * Initialize the component.
   * This method is called when the feature is first initialized.
   */
  override fun init(): ComponentInitResult {
    SdkLogger.IAM.d(TAG) { "ConfigComponent init()" }
    // Components will handle their own data cleanup in tearDown()
    return ComponentInitResult.success()
  }

  /**
   * Tear down the component and clean up resources.
   * This method is called when the SDK is being reset or the feature is being torn down.
   */
  override fun tearDown(changingApplication: Boolean) {
    SdkLogger.IAM.d(TAG) { "ConfigComponent tearDown(changingApplication=$changingApplication)" }

    // Only a change of application wipes the config. Any other teardown keeps the values for later
    // sessions.
    if (changingApplication) {
      // If we're changing application, clear all configuration
      clearStoredConfig()
    }
  }

  /**
   * Clears stored configuration values.
   * This method is called during tearDown when changing application context.
   * Using empty catch blocks to safely handle any exceptions without affecting teardown.
   */
  private fun clearStoredConfig() {
    // Get the prefs instance first
    val prefs = try {
      // If the preferences can't be obtained, teardown stops here without throwing.
      getModulePreferences()
    } catch (e: Exception) {
      SdkLogger.IAM.e(TAG, e) { "Failed to clear config preferences" }
      return // Early return if we can't get prefs
    }

    // Then perform the actual edit operation with minimal risk
    try {
      prefs.edit().run {
        // This removes every entry in the module preferences, for all producer prefixes at once.
        clear()
        // apply() writes in the background, so the removal may not have reached disk when teardown
        // returns.
        apply()
      }
    } catch (e: Exception) {
      // Empty catch block - we intentionally don't handle this case further
    }
  }

  /**
   * Processes an app configuration received for a producer.
   *
   * Non-negative values are saved under the producer's key prefix and override any
   * previously stored value for that producer. Negative values are not saved; an
   * [InvalidConfigEvent] is published for each of them instead.
   *
   * @param appConfig The configuration values and their producer
   */
  internal fun processAppConfig(appConfig: IamAppConfig) {
    try {
      val prefix = getProducerPrefix(appConfig.producer)

      SdkLogger.IAM.d(TAG) {
        "Processing app config from ${appConfig.producer}: " +
          "gate=${appConfig.gateEventProcessingMs}, " +
          "maxDisplay=${appConfig.maxDisplay}, " +
          "timeBetweenDisplaySec=${appConfig.timeBetweenDisplaySec}"
      }

      // Save configuration values to SharedPreferences with producer prefix
      val prefs = getModulePreferences()
      try {
        val editor = prefs.edit()

        // Zero is accepted and only negatives are skipped. A gate of -5 keeps the earlier stored
        // gate, while a maxDisplay of 3 in the same config is still saved.
        if (appConfig.gateEventProcessingMs >= 0) {
          editor.putLong(
            "$prefix$KEY_EVENT_GATE_TIME_MILLS",
            appConfig.gateEventProcessingMs
          )
        }

        if (appConfig.maxDisplay >= 0) {
          editor.putInt(
            "$prefix$KEY_EVENT_MAX_DISPLAY_IN_SESSION",
            appConfig.maxDisplay
          )
        }

        if (appConfig.timeBetweenDisplaySec >= 0) {
          editor.putLong(
            "$prefix$KEY_EVENT_MIN_TIME_DISPLAY_SEC_IN_SESSION",
            appConfig.timeBetweenDisplaySec
          )
        }

        // One apply() commits all accepted values together.
        editor.apply()
      } catch (editException: Exception) {
        // Ignore errors while saving the values
      }

      // Publish invalid config events for negative values
      // Note: Negative values are not stored, so the previous or default values stay in use
      if (appConfig.gateEventProcessingMs < 0) {
        // Reporting happens after the save attempt, so invalid values are still published when
        // saving failed.
        publishInvalidConfigEvent(
          "gateEventProcessingMs",
          appConfig.gateEventProcessingMs.toString(),
          appConfig.producer
        )
      }

      if (appConfig.maxDisplay < 0) {
        publishInvalidConfigEvent(
          "maxDisplay",
          appConfig.maxDisplay.toString(),
          appConfig.producer
        )
      }

      if (appConfig.timeBetweenDisplaySec < 0) {
        publishInvalidConfigEvent(
          "timeBetweenDisplaySec",
          appConfig.timeBetweenDisplaySec.toString(),
          appConfig.producer
        )
      }
    } catch (e: Exception) {
      // Nothing thrown while processing reaches the caller; it is only logged.
      SdkLogger.IAM.e(TAG, e) { "Failed to process [InApp Config] data" }
    }
  }

  /**
   * Publishes an InvalidConfigEvent for logging and monitoring purposes.
   *
   * Does not crash or throw exceptions - logs the event and continues execution.
   *
   * @param key The config key that was invalid
   * @param value The invalid value (as string)
   * @param source The data producer source
   */
  private fun publishInvalidConfigEvent(key: String, value: String, source: Event.Producer) {
    try {
      val event = InvalidConfigEvent(
          invalidConfigurationKey = key,
          invalidConfigurationValue = value,
          reason = "Value must be >= 0",
          source = source
      )
      // If publish throws, the warning below is skipped and only the error is logged.
      sdkComponents.eventMessenger.publish(event)

      SdkLogger.IAM.w(TAG) {
        "Invalid config value: $key=$value for source $source"
      }
    } catch (e: Exception) {
      SdkLogger.IAM.e(TAG, e) {
        "Failed to publish InvalidConfigEvent for $key"
      }
    }
  }
}
