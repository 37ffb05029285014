package com.salesforce.marketingcloud.inappmessagingfeature.config

import android.content.Context
import android.graphics.Typeface
import com.salesforce.marketingcloud.UrlHandler
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessageManager
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessagingFeature
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessagingFeatureInitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener
import com.salesforce.marketingcloud.sfmcsdk.modules.inappmessagingfeature.InAppMessagingFeatureModuleConfig
import kotlin.jvm.JvmStatic

/**
 * Configuration for the In-App Messaging Feature module.
 *
 * ## Java Usage Example:
 * ```java
 * // Create configuration for IAM Feature only
 * InAppMessagingFeatureConfig iamConfig = InAppMessagingFeatureConfig.builder()
 *     .setEventListener(myEventListener)
 *     .setUrlHandler(myUrlHandler)
 *     .setTypeface(myCustomTypeface)
 *     .setStatusBarColor(Color.BLUE)
 *     .build();
 * ```
 *
 * ## Kotlin Usage Example:
 * ```kotlin
 * // Create configuration for IAM Feature only
 * val iamConfig = InAppMessagingFeatureConfig.builder()
 *     .setEventListener(myEventListener)
 *     .setUrlHandler(myUrlHandler)
 *     .setTypeface(myCustomTypeface)
 *     .setStatusBarColor(Color.BLUE)
 *     .build()
 * ```
 *
 * @property eventListener Optional event listener for IAM events
 * @property urlHandler Optional URL handler for deep links
 * @property typeface Optional custom typeface for message text
 * @property statusBarColor Optional status bar color for messages
 * @property moduleApplicationId Application ID for module-specific configuration
 *
 * @see InAppMessagingFeature
 */
class InAppMessagingFeatureConfig internal constructor(
  @JvmField val eventListener: InAppMessageManager.EventListener? = null,
  @JvmField val urlHandler: UrlHandler? = null,
  @JvmField val typeface: Typeface? = null,
  @JvmField val statusBarColor: Int? = null,
) : InAppMessagingFeatureModuleConfig() {

  /**
   * Builder for [InAppMessagingFeatureConfig].
   *
   * Provides a fluent API for constructing configurations.
   * All parameters are optional.
   *
   * Example:
   * ```java
   * InAppMessagingFeatureConfig config = new InAppMessagingFeatureConfig.Builder()
   *     .setEventListener(myEventListener)  // Optional
   *     .setStatusBarColor(Color.BLUE)      // Optional
   *     .build();
   * ```
   */
  class Builder() {
    /**
     * Each value has both a chaining setter for Java and a property for the Kotlin invoke DSL.
     * Both write the same backing field.
     */
    private var _eventListener: InAppMessageManager.EventListener? = null
    /**
     * Sets the event listener for in-app message events.
     *
     * @param listener The event listener implementation.
     * @return This Builder instance for method chaining.
     */
    fun setEventListener(listener: InAppMessageManager.EventListener?): Builder = apply {
        _eventListener = listener
    }

    /**
     * The current event listener, or null if not set.
     */
    var eventListener: InAppMessageManager.EventListener?
      get() = _eventListener
      set(value) {
        _eventListener = value
      }

    private var _urlHandler: UrlHandler? = null

    /**
     * Sets a custom URL handler for in-app message links.
     *
     * @param handler UrlHandler instance for handling link actions from in-app message buttons.
     * @return This Builder instance for method chaining.
     */
    fun setUrlHandler(handler: UrlHandler?): Builder = apply {
        _urlHandler = handler
    }

    /**
     * The URL handler, or null if not set.
     */
    var urlHandler: UrlHandler?
      get() = _urlHandler
      set(value) {
        _urlHandler = value
      }

    private var _typeface: Typeface? = null

    /**
     * Sets a custom typeface for in-app message text.
     *
     * @param typeface The typeface to use.
     * @return This Builder instance for method chaining.
     */
    fun setTypeface(typeface: Typeface): Builder = apply {
        _typeface = typeface
    }

    /**
     * The custom typeface, or null if not set.
     */
    var typeface: Typeface?
      get() = _typeface
      set(value) {
        // This setter accepts null, unlike setTypeface, so it is the builder's only way to clear a
        // typeface.
        _typeface = value
      }

    private var _statusBarColor: Int? = null

    /**
     * Sets the status bar color for in-app message display.
     *
     * @param color The color to use for the status bar.
     * @return This Builder instance for method chaining.
     */
    fun setStatusBarColor(color: Int): Builder = apply {
        _statusBarColor = color
    }

    /**
     * The status bar color, or null if not set.
     */
    var statusBarColor: Int?
      get() = _statusBarColor
      set(value) {
        // This setter accepts null, unlike setStatusBarColor, so it is the builder's only way to
        // clear the colour.
        _statusBarColor = value
      }

    /**
     * Creates a Builder pre-populated with the values of [config].
     */
    constructor(config: InAppMessagingFeatureConfig) : this() {
      // moduleApplicationId is not carried over, since the builder has no field for it.
      _eventListener = config.eventListener
      _urlHandler = config.urlHandler
      _typeface = config.typeface
      _statusBarColor = config.statusBarColor
    }

    /**
     * Builds the configuration from the Builder.
     *
     * @return A new [InAppMessagingFeatureConfig] instance.
     */
    fun build() = InAppMessagingFeatureConfig(
      eventListener = _eventListener,
      urlHandler = _urlHandler,
      typeface = _typeface,
      statusBarColor = _statusBarColor
    )
  }

  /**
   * Initializes the In-App Messaging Feature with this configuration.
   *
   * @param context Application context.
   * @param components SFMCSdk components providing core services.
   * @param listener Callback notified when the Feature module is ready or initialization fails.
   */
  override fun init(
    context: Context,
    components: SFMCSdkComponents,
    listener: ModuleReadyListener
  ) {
      // Any exception from logging, validation or starting the feature is turned into
      // listener.ready(null) instead of being thrown to the caller.
      try {
          SdkLogger.IAM.d(TAG) { "Initializing InAppMessagingFeature with application ID: ${this.moduleApplicationId}" }

          // Validate configuration
          validateConfiguration()

          // Initialize using the InAppMessagingFeature.init with callback
          InAppMessagingFeature.init(
              context = context,
              config = this,
              sdkComponents = components,
              listener = { status -> Consumer(listener, status) }
          )
      } catch (e: Exception) {
          SdkLogger.IAM.e(TAG, e) { "Failed to initialize InAppMessagingFeature" }
          // Notify that initialization failed
          listener.ready(null)
      }
  }

  /**
   * Handle InAppMessagingFeature initialization completion
   */
  private fun Consumer(listener: ModuleReadyListener, status: InAppMessagingFeatureInitializationStatus) {
    SdkLogger.IAM.d(TAG) { "InAppMessagingFeature initialization completed with status: $status" }

    try {
      // Only a usable status hands out an instance. Every other status reports null.
      if (status.isUsable) {
        // IAM is usable, get the instance and notify readiness
        val instance = InAppMessagingFeature.getInstance()
        SdkLogger.IAM.d(TAG) { "InAppMessagingFeature module is ready" }
        listener.ready(instance)
        return
      }

      // When no unrecoverable exception is present, the message logs as null.
      SdkLogger.IAM.e(TAG) { "InAppMessagingFeature initialization failed: ${status.unrecoverableException?.message}" }
      listener.ready(null)
    } catch (e: Exception) {
      // This also covers the listener's own ready(instance) call. If that call throws, ready(null)
      // follows it.
      SdkLogger.IAM.e(TAG, e) { "Failed to get InAppMessagingFeature instance after initialization" }
      listener.ready(null)
    }
  }

  /**
   * Notifies the module that the SDK is ready and it can perform deferred operations.
   *
   * Called after all modules have been initialized to enable tasks that should only
   * run once the SDK is fully ready to be used.
   */
  override fun notifyReady() {
    // Notify the InAppMessagingFeature that SDK is ready
    InAppMessagingFeature.notifyReady()
  }

  /**
   * Validates the configuration before initialization.
   */
  private fun validateConfiguration() {
    // All configurations are optional
    SdkLogger.IAM.d(TAG) { "Configuration validation passed" }
  }

  companion object {
    private const val TAG = "InAppMessagingFeatureConfig"

    /**
     * Creates a new [Builder] for [InAppMessagingFeatureConfig].
     *
     * @return A new Builder instance for constructing the configuration.
     */
    @JvmStatic
    fun builder() = Builder()

    /**
     * Kotlin DSL function to build an InAppMessagingFeatureConfig.
     *
     * @param init Lambda with receiver for Builder configuration
     * @return A new InAppMessagingFeatureConfig instance
     */
    operator fun invoke(init: Builder.() -> Unit) = Builder().apply(init).build()
  }

  /**
   * Creates a [Builder] pre-populated with this configuration's values.
   * Useful for modifying existing configurations.
   *
   * @return A Builder instance pre-populated with this configuration's values.
   */
  fun toBuilder(): Builder {
    // The builder copies the current values. Since this config's fields are vals, editing the
    // builder never changes this instance.
    return Builder(this)
  }

  /**
   * Checks if this configuration equals another object.
   *
   * Two InAppMessagingFeatureConfig instances are equal if they have the same values for
   * moduleApplicationId, eventListener, urlHandler, typeface, and statusBarColor.
   *
   * @param other The object to compare against.
   * @return true if the objects are equal, false otherwise.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InAppMessagingFeatureConfig) return false

    // This must compare the same fields hashCode combines, so equal configs hash alike. Listener,
    // handler and typeface use their own equals.
    return moduleApplicationId == other.moduleApplicationId &&
            eventListener == other.eventListener &&
            urlHandler == other.urlHandler &&
            typeface == other.typeface &&
            statusBarColor == other.statusBarColor
  }

  /**
   * Generates a hash code for this configuration.
   * Used for HashMap/HashSet operations.
   *
   * @return The hash code value for this configuration.
   */
  override fun hashCode(): Int {
    // Fields are combined in equals order with multiplier 31, and a null field adds 0. With only
    // the colour set, the result is moduleApplicationId.hashCode() * 31^4 + statusBarColor.
    var result = moduleApplicationId.hashCode()
    result = 31 * result + (eventListener?.hashCode() ?: 0)
    result = 31 * result + (urlHandler?.hashCode() ?: 0)
    result = 31 * result + (typeface?.hashCode() ?: 0)
    result = 31 * result + (statusBarColor ?: 0)
    return result
  }

  /**
   * Returns a string representation of this configuration.
   * Includes key configuration details for debugging.
   *
   * @return A string representation of this configuration.
   */
  override fun toString(): String {
    // Only class names are printed for the listener and handler, and only a flag for the typeface,
    // never the objects themselves.
    return "InAppMessagingFeatureConfig(" +
            "moduleApplicationId=$moduleApplicationId, " +
            "eventListener=${eventListener?.javaClass?.name}, " +
            "urlHandler=${urlHandler?.javaClass?.name}, " +
            "customTypefaceSet=${typeface != null}, " +
            "statusBarColor=$statusBarColor" +
            ")"
  }
}
