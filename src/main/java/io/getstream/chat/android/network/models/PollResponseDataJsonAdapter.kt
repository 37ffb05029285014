/*
 * Converts poll JSON objects to PollResponseData values and back through Moshi, using one delegate
 * adapter per field type, each built once from the Moshi instance passed in. fromJson matches each
 * key against a fixed name table and parses the value with the matching delegate. It also records
 * in a bit mask which of the nine defaulted fields were seen. After the object closes, it either
 * calls the constructor directly or, when any defaulted field was absent, calls a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes all twenty-one keys
 * back in one fixed order.
 */
package io.getstream.chat.android.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class PollResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PollResponseData>() {
  /**
   * The position of each name here is the index that selectName returns and the when branch in
   * fromJson that handles it, so inserting or reordering names means renumbering those branches.
   * For indices 12 to 20, the same index is also the constructor parameter position whose bit the
   * branch clears in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allow_answers",
      "allow_user_suggested_options", "answers_count", "created_at", "created_by_id", "description",
      "enforce_unique_vote", "id", "name", "updated_at", "vote_count", "voting_visibility",
      "latest_answers", "options", "own_votes", "custom", "latest_votes_by_option",
      "vote_counts_by_option", "is_closed", "max_votes_allowed", "created_by")

  /**
   * The last argument to each moshi.adapter call is a property name that Moshi uses only in error
   * reporting. booleanAdapter, intAdapter, dateAdapter and stringAdapter are each shared by
   * several fields even though they name just one.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "allowAnswers")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "answersCount")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdById")

  /**
   * Reused for both latest_answers and own_votes, since both keys hold lists of
   * PollVoteResponseData.
   */
  private val listOfPollVoteResponseDataAdapter: JsonAdapter<List<PollVoteResponseData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PollVoteResponseData::class.java),
      emptySet(), "latestAnswers")

  private val listOfPollOptionResponseDataAdapter: JsonAdapter<List<PollOptionResponseData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PollOptionResponseData::class.java),
      emptySet(), "options")

  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
      , emptySet(), "custom")

  private val mapOfStringListOfPollVoteResponseDataAdapter:
      JsonAdapter<Map<String, List<PollVoteResponseData>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, PollVoteResponseData::class.java)), emptySet(),
      "latestVotesByOption")

  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "voteCountsByOption")

  /**
   * The three nullable delegates serve is_closed, max_votes_allowed and created_by, the only
   * fields for which a JSON null is kept rather than rejected with unexpectedNull.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isClosed")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maxVotesAllowed")

  private val nullableUserResponseAdapter: JsonAdapter<UserResponse?> =
      moshi.adapter(UserResponse::class.java, emptySet(), "createdBy")

  @Volatile
  private var constructorRef: Constructor<PollResponseData>? = null

  /**
   * The capacity 38 is exactly the length of the resulting text
   * GeneratedJsonAdapter(PollResponseData).
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PollResponseData").append(')') }

  /**
   * Each local starts as null to mean "not seen yet", and a key that appears twice keeps its last
   * value. An explicit JSON null for a non-nullable field throws unexpectedNull at once, while a
   * required key that never appears throws missingProperty only after the whole object has been
   * read.
   */
  public override fun fromJson(reader: JsonReader): PollResponseData {
    var allowAnswers: Boolean? = null
    var allowUserSuggestedOptions: Boolean? = null
    var answersCount: Int? = null
    var createdAt: Date? = null
    var createdById: String? = null
    var description: String? = null
    var enforceUniqueVote: Boolean? = null
    var id: String? = null
    var name: String? = null
    var updatedAt: Date? = null
    var voteCount: Int? = null
    var votingVisibility: String? = null
    var latestAnswers: List<PollVoteResponseData>? = null
    // The trailing underscore keeps this local distinct from the options name table that
    // selectName uses in the same loop.
    var options_: List<PollOptionResponseData>? = null
    var ownVotes: List<PollVoteResponseData>? = null
    var custom: Map<String, Any?>? = null
    var latestVotesByOption: Map<String, List<PollVoteResponseData>>? = null
    var voteCountsByOption: Map<String, Int>? = null
    var isClosed: Boolean? = null
    var maxVotesAllowed: Int? = null
    var createdBy: UserResponse? = null
    // All 32 bits start set. Bits 12 to 20 match the constructor positions of latestAnswers
    // through createdBy, and each bit is cleared when its key is read, so a bit still set means
    // that parameter should take its Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 when the key is not in
      // the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader positioned at the next name, so unlisted
          // keys do not break parsing.
          reader.skipValue()
        }
        0 -> {
          // Required fields clear no mask bit; whether they are present is checked later through
          // the null test on each local when the constructor is called.
          allowAnswers = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowAnswers",
              "allow_answers", reader)
        }
        1 -> {
          allowUserSuggestedOptions = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowUserSuggestedOptions",
              "allow_user_suggested_options", reader)
        }
        2 -> {
          answersCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answersCount",
              "answers_count", reader)
        }
        3 -> {
          createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
        }
        4 -> {
          createdById = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdById",
              "created_by_id", reader)
        }
        5 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        6 -> {
          enforceUniqueVote = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enforceUniqueVote",
              "enforce_unique_vote", reader)
        }
        7 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        8 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        9 -> {
          updatedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updated_at", reader)
        }
        10 -> {
          voteCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteCount",
              "vote_count", reader)
        }
        11 -> {
          votingVisibility = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("votingVisibility",
              "voting_visibility", reader)
        }
        12 -> {
          latestAnswers = listOfPollVoteResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestAnswers",
              "latest_answers", reader)
          // Clearing bit 12 (0x1000) marks latestAnswers as supplied. This line is reached only
          // after a non-null value was assigned, because a null throws first.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          options_ = listOfPollOptionResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options",
              reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          ownVotes = listOfPollVoteResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownVotes",
              "own_votes", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          custom = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom",
              "custom", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          latestVotesByOption = mapOfStringListOfPollVoteResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestVotesByOption", "latest_votes_by_option", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          voteCountsByOption = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteCountsByOption", "vote_counts_by_option", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // A JSON null is stored as null and still clears bit 18, so the constructor receives
          // null instead of this parameter's default; the same holds for maxVotesAllowed and
          // createdBy below.
          isClosed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          maxVotesAllowed = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          createdBy = nullableUserResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
      }
    }
    // Consumes the closing brace, so the presence checks that follow see every key the object
    // contained.
    reader.endObject()
    // 0xffe00fff is -1 with bits 12 to 20 cleared, so equality holds only when all nine defaulted
    // keys were read, which is also why the !! on those values cannot throw. For example, if
    // custom (bit 15, 0x8000) is absent, mask0 is 0xffe08fff and the reflective branch runs, with
    // that set bit selecting custom's default.
    if (mask0 == 0xffe00fff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PollResponseData(
        allowAnswers = allowAnswers ?: throw Util.missingProperty("allowAnswers", "allow_answers",
            reader),
        allowUserSuggestedOptions = allowUserSuggestedOptions ?: throw Util.missingProperty("allowUserSuggestedOptions", "allow_user_suggested_options", reader),
        answersCount = answersCount ?: throw Util.missingProperty("answersCount", "answers_count",
            reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        createdById = createdById ?: throw Util.missingProperty("createdById", "created_by_id",
            reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        enforceUniqueVote = enforceUniqueVote ?: throw Util.missingProperty("enforceUniqueVote",
            "enforce_unique_vote", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        voteCount = voteCount ?: throw Util.missingProperty("voteCount", "vote_count", reader),
        votingVisibility = votingVisibility ?: throw Util.missingProperty("votingVisibility",
            "voting_visibility", reader),
        latestAnswers = latestAnswers!!,
        options = options_!!,
        ownVotes = ownVotes!!,
        custom = custom!!,
        latestVotesByOption = latestVotesByOption!!,
        voteCountsByOption = voteCountsByOption!!,
        isClosed = isClosed,
        maxVotesAllowed = maxVotesAllowed,
        createdBy = createdBy
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then cache it
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PollResponseData> = this.constructorRef ?: PollResponseData::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Date::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, Date::class.java, Int::class.javaPrimitiveType,
          String::class.java, List::class.java, List::class.java, List::class.java, Map::class.java,
          Map::class.java, Map::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
          UserResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Storing the found constructor lets later parses that lack a defaulted key skip the
              // getDeclaredConstructor lookup.
              this.constructorRef = it }
      // Arguments follow the parameter types looked up above: the twenty-one values, then mask0 so
      // that each set bit selects a default, then null for the marker parameter. Absent defaulted
      // values are passed as null and replaced with their defaults, while required values still go
      // through the missingProperty checks.
      return localConstructor.newInstance(
      allowAnswers ?: throw Util.missingProperty("allowAnswers", "allow_answers", reader),
      allowUserSuggestedOptions ?: throw Util.missingProperty("allowUserSuggestedOptions", "allow_user_suggested_options", reader),
      answersCount ?: throw Util.missingProperty("answersCount", "answers_count", reader),
      createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
      createdById ?: throw Util.missingProperty("createdById", "created_by_id", reader),
      description ?: throw Util.missingProperty("description", "description", reader),
      enforceUniqueVote ?: throw Util.missingProperty("enforceUniqueVote", "enforce_unique_vote", reader),
      id ?: throw Util.missingProperty("id", "id", reader),
      name ?: throw Util.missingProperty("name", "name", reader),
      updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
      voteCount ?: throw Util.missingProperty("voteCount", "vote_count", reader),
      votingVisibility ?: throw Util.missingProperty("votingVisibility", "voting_visibility", reader),
      latestAnswers,
      options_,
      ownVotes,
      custom,
      latestVotesByOption,
      voteCountsByOption,
      isClosed,
      maxVotesAllowed,
      createdBy,
      mask0,
      null
      )
    }
  }

  /**
   * Writes every property under the same JSON names that fromJson reads, in the order of the
   * options table, using the same delegate adapters as parsing.
   */
  public override fun toJson(writer: JsonWriter, value_: PollResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allow_answers")
    booleanAdapter.toJson(writer, value_.allowAnswers)
    writer.name("allow_user_suggested_options")
    booleanAdapter.toJson(writer, value_.allowUserSuggestedOptions)
    writer.name("answers_count")
    intAdapter.toJson(writer, value_.answersCount)
    writer.name("created_at")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("created_by_id")
    stringAdapter.toJson(writer, value_.createdById)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("enforce_unique_vote")
    booleanAdapter.toJson(writer, value_.enforceUniqueVote)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("updated_at")
    dateAdapter.toJson(writer, value_.updatedAt)
    writer.name("vote_count")
    intAdapter.toJson(writer, value_.voteCount)
    writer.name("voting_visibility")
    stringAdapter.toJson(writer, value_.votingVisibility)
    writer.name("latest_answers")
    listOfPollVoteResponseDataAdapter.toJson(writer, value_.latestAnswers)
    writer.name("options")
    listOfPollOptionResponseDataAdapter.toJson(writer, value_.options)
    writer.name("own_votes")
    listOfPollVoteResponseDataAdapter.toJson(writer, value_.ownVotes)
    writer.name("custom")
    mapOfStringNullableAnyAdapter.toJson(writer, value_.custom)
    writer.name("latest_votes_by_option")
    mapOfStringListOfPollVoteResponseDataAdapter.toJson(writer, value_.latestVotesByOption)
    writer.name("vote_counts_by_option")
    mapOfStringIntAdapter.toJson(writer, value_.voteCountsByOption)
    writer.name("is_closed")
    // The nullable delegates may be handed null here; the writer then emits a JSON null or drops
    // the key, according to its serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.isClosed)
    writer.name("max_votes_allowed")
    nullableIntAdapter.toJson(writer, value_.maxVotesAllowed)
    writer.name("created_by")
    nullableUserResponseAdapter.toJson(writer, value_.createdBy)
    writer.endObject()
  }
}
