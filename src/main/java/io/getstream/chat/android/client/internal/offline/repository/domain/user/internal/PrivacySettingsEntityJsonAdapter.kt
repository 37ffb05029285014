/*
 * Converts PrivacySettingsEntity to and from a JSON object with three optional nested objects,
 * each parsed by an adapter Moshi supplies. A bit mask records which keys were actually present.
 * When all three appear, the plain constructor is called. Otherwise a synthetic constructor, found
 * by reflection, lets Kotlin fill the missing parameters with their declared defaults.
 */
package io.getstream.chat.android.client.internal.offline.repository.domain.user.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrivacySettingsEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PrivacySettingsEntity>() {
  /**
   * Caches the reflective constructor after the first lookup. Volatile makes the cached value
   * visible to other threads, and concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PrivacySettingsEntity>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("typingIndicators",
      "readReceipts", "deliveryReceipts")

  private val nullableTypingIndicatorsEntityAdapter: JsonAdapter<TypingIndicatorsEntity?> =
      moshi.adapter<TypingIndicatorsEntity?>(TypingIndicatorsEntity::class.java, emptySet(),
      "typingIndicators")

  private val nullableReadReceiptsEntityAdapter: JsonAdapter<ReadReceiptsEntity?> =
      moshi.adapter<ReadReceiptsEntity?>(ReadReceiptsEntity::class.java, emptySet(),
      "readReceipts")

  private val nullableDeliveryReceiptsEntityAdapter: JsonAdapter<DeliveryReceiptsEntity?> =
      moshi.adapter<DeliveryReceiptsEntity?>(DeliveryReceiptsEntity::class.java, emptySet(),
      "deliveryReceipts")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PrivacySettingsEntity").append(')') }

  override fun fromJson(reader: JsonReader): PrivacySettingsEntity {
    var typingIndicators: TypingIndicatorsEntity? = null
    var readReceipts: ReadReceiptsEntity? = null
    var deliveryReceipts: DeliveryReceiptsEntity? = null
    // Starts with all bits set. Bit 0 stands for typingIndicators, bit 1 for readReceipts and bit
    // 2 for deliveryReceipts, and each bit is cleared when its key is read, even if the value is
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          typingIndicators = nullableTypingIndicatorsEntityAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          readReceipts = nullableReadReceiptsEntityAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          deliveryReceipts = nullableDeliveryReceiptsEntityAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has only the low three bits clear, so every key was present. For example, JSON
    // with only readReceipts gives -1 and ~2 = 0xfffffffd, which takes the reflective path.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults were read
      PrivacySettingsEntity(
          typingIndicators = typingIndicators,
          readReceipts = readReceipts,
          deliveryReceipts = deliveryReceipts,
      )
    } else {
      // Reflection since constructor with DefaultConstructorMarker exists
      val localConstructor: Constructor<PrivacySettingsEntity> = this.constructorRef ?:
          PrivacySettingsEntity::class.java.getDeclaredConstructor(TypingIndicatorsEntity::class.java,
          ReadReceiptsEntity::class.java, DeliveryReceiptsEntity::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // null is passed in the marker slot, and the still-set high bits of mask0 refer to no
      // parameter.
      localConstructor.newInstance(
          typingIndicators,
          readReceipts,
          deliveryReceipts,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PrivacySettingsEntity?) {
    // All three keys are written in a fixed order. Null members go through the nullable adapters,
    // subject to the writer's null settings.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("typingIndicators")
    nullableTypingIndicatorsEntityAdapter.toJson(writer, value_.typingIndicators)
    writer.name("readReceipts")
    nullableReadReceiptsEntityAdapter.toJson(writer, value_.readReceipts)
    writer.name("deliveryReceipts")
    nullableDeliveryReceiptsEntityAdapter.toJson(writer, value_.deliveryReceipts)
    writer.endObject()
  }
}
