/*
 * Stores and loads thread rows in the stream_chat_thread table through Room's connection-based
 * SQLite API, implementing ThreadDao. Writes go through one INSERT OR REPLACE adapter whose bind
 * step flattens a ThreadEntity into fourteen parameters, turning lists, the extra-data map and
 * dates into text or Long values with the three converter fields. Reads select whole rows, find
 * each column by name, and rebuild ThreadEntity by running the same converters in reverse, raising
 * an error when a required field decodes to null. Each operation runs its SQL inside a suspending
 * performSuspending block and closes its prepared statement in a finally block.
 */
package io.getstream.chat.android.client.internal.offline.repository.domain.threads.internal

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.getstream.chat.android.client.internal.offline.repository.database.converter.internal.DateConverter
import io.getstream.chat.android.client.internal.offline.repository.database.converter.internal.ExtraDataConverter
import io.getstream.chat.android.client.internal.offline.repository.database.converter.internal.ListConverter
import io.getstream.chat.android.client.internal.offline.repository.domain.channel.userread.internal.ChannelUserReadEntity
import java.util.Date
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ThreadDao_Impl(
  __db: RoomDatabase,
) : ThreadDao {
  /**
   * Database that supplies the connection for every insert, select and delete below.
   */
  private val __db: RoomDatabase

  /**
   * Single reusable insert adapter shared by insertThread and insertThreads, so both write rows
   * with the same column order and conversions.
   */
  private val __insertAdapterOfThreadEntity: EntityInsertAdapter<ThreadEntity>

  /**
   * Turns participant, read-state and reply-id lists into single text values and back. The text it
   * writes must decode again in the select methods, or those reads fail.
   */
  private val __listConverter: ListConverter
  /**
   * Converts Date fields to nullable Long values for storage and back when rows are read.
   */
  private val __dateConverter: DateConverter
  /**
   * Serializes the extraData map to text on insert and parses it back on select.
   */
  private val __extraDataConverter: ExtraDataConverter

  /**
   * The adapter is built before the converters are assigned. This works because bind reads the
   * converter fields only when an insert runs, which cannot happen until construction has
   * finished.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfThreadEntity = object : EntityInsertAdapter<ThreadEntity>() {
      // OR REPLACE makes an insert that conflicts with an existing row on a unique or primary key
      // replace that row instead of failing. The fourteen column names fix the placeholder
      // positions that bind must fill, so adding or reordering a column means changing both places
      // together.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `stream_chat_thread` (`parentMessageId`,`cid`,`createdByUserId`,`activeParticipantCount`,`participantCount`,`threadParticipants`,`lastMessageAt`,`createdAt`,`updatedAt`,`deletedAt`,`title`,`read`,`latestReplyIds`,`extraData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the statement's placeholders, which are numbered from 1. Each index must match the
      // position of its column in the INSERT column list.
      protected override fun bind(statement: SQLiteStatement, entity: ThreadEntity) {
        // parentMessageId, cid, createdByUserId and title are bound straight as text. The select
        // methods also read these four columns with no null check.
        statement.bindText(1, entity.parentMessageId)
        statement.bindText(2, entity.cid)
        statement.bindText(3, entity.createdByUserId)
        // The Int counts are widened to Long because SQLite integers are bound as Long.
        statement.bindLong(4, entity.activeParticipantCount.toLong())
        statement.bindLong(5, entity.participantCount.toLong())
        // Every converted value follows one pattern: a null converter result becomes SQL NULL, and
        // anything else is bound with its typed setter. The select methods require this column to
        // decode to a non-null list.
        val _tmp: String? = __listConverter.fromThreadParticipantList(entity.threadParticipants)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        // lastMessageAt, createdAt and updatedAt are stored as Long timestamps from DateConverter.
        // On read, each must decode to a non-null Date.
        val _tmp_1: Long? = __dateConverter.dateToTimestamp(entity.lastMessageAt)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1)
        }
        val _tmp_2: Long? = __dateConverter.dateToTimestamp(entity.createdAt)
        if (_tmp_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_2)
        }
        val _tmp_3: Long? = __dateConverter.dateToTimestamp(entity.updatedAt)
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_3)
        }
        // deletedAt is the only nullable date. A null here is stored as SQL NULL and comes back as
        // null from the select methods.
        val _tmp_4: Date? = entity.deletedAt
        val _tmp_5: Long? = __dateConverter.dateToTimestamp(_tmp_4)
        if (_tmp_5 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_5)
        }
        statement.bindText(11, entity.title)
        // Read states are stored as one text value. On read, this column must decode to a non-null
        // list.
        val _tmp_6: String? = __listConverter.fromReadList(entity.read)
        if (_tmp_6 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_6)
        }
        // Reply ids are joined into a single text value by the list converter.
        val _tmp_7: String? = __listConverter.fromStringList(entity.latestReplyIds)
        if (_tmp_7 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_7)
        }
        // extraData is serialized to text. On read, this column must decode to a non-null map.
        val _tmp_8: String? = __extraDataConverter.mapToString(entity.extraData)
        if (_tmp_8 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_8)
        }
      }
    }
    // All three converters are created here, which is why getRequiredConverters can return an
    // empty list.
    this.__listConverter = ListConverter()
    this.__dateConverter = DateConverter()
    this.__extraDataConverter = ExtraDataConverter()
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true). Because of OR
   * REPLACE, inserting a thread whose key already exists overwrites the stored row.
   */
  public override suspend fun insertThread(thread: ThreadEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfThreadEntity.insert(_connection, thread)
  }

  /**
   * The whole list is inserted within one performSuspending transaction block, so the rows are
   * bound and stepped one by one on the same connection. An empty list writes nothing.
   */
  public override suspend fun insertThreads(threads: List<ThreadEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfThreadEntity.insert(_connection, threads)
  }

  /**
   * Returns the thread whose parentMessageId equals id, or null when no row matches.
   */
  public override suspend fun selectThread(id: String): ThreadEntity? {
    val _sql: String = "SELECT * FROM stream_chat_thread WHERE parentMessageId=?"
    // Read-only access with no transaction, because a single SELECT needs no atomic grouping.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name in the SELECT * result, so the physical column order of
        // the table does not matter. A missing column makes getColumnIndexOrThrow throw before any
        // row is read.
        val _columnIndexOfParentMessageId: Int = getColumnIndexOrThrow(_stmt, "parentMessageId")
        val _columnIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _columnIndexOfCreatedByUserId: Int = getColumnIndexOrThrow(_stmt, "createdByUserId")
        val _columnIndexOfActiveParticipantCount: Int = getColumnIndexOrThrow(_stmt, "activeParticipantCount")
        val _columnIndexOfParticipantCount: Int = getColumnIndexOrThrow(_stmt, "participantCount")
        val _columnIndexOfThreadParticipants: Int = getColumnIndexOrThrow(_stmt, "threadParticipants")
        val _columnIndexOfLastMessageAt: Int = getColumnIndexOrThrow(_stmt, "lastMessageAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
        val _columnIndexOfLatestReplyIds: Int = getColumnIndexOrThrow(_stmt, "latestReplyIds")
        val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_stmt, "extraData")
        // Only the first row is decoded, and step is called once. If nothing matched, step returns
        // false and the result is null.
        val _result: ThreadEntity?
        if (_stmt.step()) {
          val _tmpParentMessageId: String
          _tmpParentMessageId = _stmt.getText(_columnIndexOfParentMessageId)
          val _tmpCid: String
          _tmpCid = _stmt.getText(_columnIndexOfCid)
          val _tmpCreatedByUserId: String
          _tmpCreatedByUserId = _stmt.getText(_columnIndexOfCreatedByUserId)
          val _tmpActiveParticipantCount: Int
          // The stored Long is narrowed to Int to match the entity field.
          _tmpActiveParticipantCount = _stmt.getLong(_columnIndexOfActiveParticipantCount).toInt()
          val _tmpParticipantCount: Int
          _tmpParticipantCount = _stmt.getLong(_columnIndexOfParticipantCount).toInt()
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfThreadParticipants)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfThreadParticipants)
          }
          val _tmpThreadParticipants: List<ThreadParticipantEntity>
          // A null result from the converter, whether from a SQL NULL or from the converter
          // itself, raises an IllegalStateException through error() instead of building an entity
          // with a missing list.
          val _tmp_1: List<ThreadParticipantEntity>? = __listConverter.toThreadParticipantList(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<io.getstream.chat.android.client.`internal`.offline.repository.domain.threads.`internal`.ThreadParticipantEntity>', but it was NULL.")
          } else {
            _tmpThreadParticipants = _tmp_1
          }
          val _tmpLastMessageAt: Date
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastMessageAt)
          }
          // Each required date goes NULL-or-Long, then fromTimestamp, then a non-null check. A
          // NULL in lastMessageAt, createdAt or updatedAt therefore fails the whole read.
          val _tmp_3: Date? = __dateConverter.fromTimestamp(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpLastMessageAt = _tmp_3
          }
          val _tmpCreatedAt: Date
          val _tmp_4: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_5: Date? = __dateConverter.fromTimestamp(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_5
          }
          val _tmpUpdatedAt: Date
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_7: Date? = __dateConverter.fromTimestamp(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_7
          }
          val _tmpDeletedAt: Date?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          // No null check here, because deletedAt stays nullable in ThreadEntity.
          _tmpDeletedAt = __dateConverter.fromTimestamp(_tmp_8)
          val _tmpTitle: String
          // title is read as text with no isNull test, matching how insert binds it as non-null
          // text.
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpRead: List<ChannelUserReadEntity>
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfRead)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfRead)
          }
          val _tmp_10: List<ChannelUserReadEntity>? = __listConverter.toReadList(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<io.getstream.chat.android.client.`internal`.offline.repository.domain.channel.userread.`internal`.ChannelUserReadEntity>', but it was NULL.")
          } else {
            _tmpRead = _tmp_10
          }
          val _tmpLatestReplyIds: List<String>
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfLatestReplyIds)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfLatestReplyIds)
          }
          val _tmp_12: List<String>? = __listConverter.toStringList(_tmp_11)
          if (_tmp_12 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          } else {
            _tmpLatestReplyIds = _tmp_12
          }
          val _tmpExtraData: Map<String, Any?>
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfExtraData)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfExtraData)
          }
          val _tmp_14: Map<String, Any?>? = __extraDataConverter.stringToMap(_tmp_13)
          if (_tmp_14 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.Any>', but it was NULL.")
          } else {
            _tmpExtraData = _tmp_14
          }
          // Arguments are positional and must follow the ThreadEntity constructor order, which
          // also matches the column order of the INSERT.
          _result = ThreadEntity(_tmpParentMessageId,_tmpCid,_tmpCreatedByUserId,_tmpActiveParticipantCount,_tmpParticipantCount,_tmpThreadParticipants,_tmpLastMessageAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTitle,_tmpRead,_tmpLatestReplyIds,_tmpExtraData)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed on both success and exception, including the error() paths
        // above.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every stored thread whose parentMessageId appears in ids. Ids with no row are skipped,
   * and each matching row appears once even if its id is repeated in ids. No ORDER BY is used, so
   * the result order is not tied to the order of ids.
   */
  public override suspend fun selectThreads(ids: Collection<String>): List<ThreadEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM stream_chat_thread WHERE parentMessageId in (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id. For example, three ids give "... parentMessageId in (?,?,?)",
    // and the loop below binds them at indexes 1, 2 and 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL text is built before entering the database block, and only binding and stepping
    // happen on the connection.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding walks ids in iteration order, starting at index 1, so the number of bound values
        // equals the placeholder count taken from ids.size.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfParentMessageId: Int = getColumnIndexOrThrow(_stmt, "parentMessageId")
        val _columnIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _columnIndexOfCreatedByUserId: Int = getColumnIndexOrThrow(_stmt, "createdByUserId")
        val _columnIndexOfActiveParticipantCount: Int = getColumnIndexOrThrow(_stmt, "activeParticipantCount")
        val _columnIndexOfParticipantCount: Int = getColumnIndexOrThrow(_stmt, "participantCount")
        val _columnIndexOfThreadParticipants: Int = getColumnIndexOrThrow(_stmt, "threadParticipants")
        val _columnIndexOfLastMessageAt: Int = getColumnIndexOrThrow(_stmt, "lastMessageAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
        val _columnIndexOfLatestReplyIds: Int = getColumnIndexOrThrow(_stmt, "latestReplyIds")
        val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_stmt, "extraData")
        val _result: MutableList<ThreadEntity> = mutableListOf()
        // Each row is decoded with the same rules as selectThread: a required column that decodes
        // to null aborts the whole call with an error, and any rows collected so far are
        // discarded.
        while (_stmt.step()) {
          val _item_1: ThreadEntity
          val _tmpParentMessageId: String
          _tmpParentMessageId = _stmt.getText(_columnIndexOfParentMessageId)
          val _tmpCid: String
          _tmpCid = _stmt.getText(_columnIndexOfCid)
          val _tmpCreatedByUserId: String
          _tmpCreatedByUserId = _stmt.getText(_columnIndexOfCreatedByUserId)
          val _tmpActiveParticipantCount: Int
          _tmpActiveParticipantCount = _stmt.getLong(_columnIndexOfActiveParticipantCount).toInt()
          val _tmpParticipantCount: Int
          _tmpParticipantCount = _stmt.getLong(_columnIndexOfParticipantCount).toInt()
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfThreadParticipants)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfThreadParticipants)
          }
          val _tmpThreadParticipants: List<ThreadParticipantEntity>
          val _tmp_1: List<ThreadParticipantEntity>? = __listConverter.toThreadParticipantList(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<io.getstream.chat.android.client.`internal`.offline.repository.domain.threads.`internal`.ThreadParticipantEntity>', but it was NULL.")
          } else {
            _tmpThreadParticipants = _tmp_1
          }
          val _tmpLastMessageAt: Date
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastMessageAt)
          }
          val _tmp_3: Date? = __dateConverter.fromTimestamp(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpLastMessageAt = _tmp_3
          }
          val _tmpCreatedAt: Date
          val _tmp_4: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_5: Date? = __dateConverter.fromTimestamp(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_5
          }
          val _tmpUpdatedAt: Date
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_7: Date? = __dateConverter.fromTimestamp(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_7
          }
          val _tmpDeletedAt: Date?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = __dateConverter.fromTimestamp(_tmp_8)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpRead: List<ChannelUserReadEntity>
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfRead)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfRead)
          }
          val _tmp_10: List<ChannelUserReadEntity>? = __listConverter.toReadList(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<io.getstream.chat.android.client.`internal`.offline.repository.domain.channel.userread.`internal`.ChannelUserReadEntity>', but it was NULL.")
          } else {
            _tmpRead = _tmp_10
          }
          val _tmpLatestReplyIds: List<String>
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfLatestReplyIds)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfLatestReplyIds)
          }
          val _tmp_12: List<String>? = __listConverter.toStringList(_tmp_11)
          if (_tmp_12 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          } else {
            _tmpLatestReplyIds = _tmp_12
          }
          val _tmpExtraData: Map<String, Any?>
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfExtraData)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfExtraData)
          }
          val _tmp_14: Map<String, Any?>? = __extraDataConverter.stringToMap(_tmp_13)
          if (_tmp_14 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.Any>', but it was NULL.")
          } else {
            _tmpExtraData = _tmp_14
          }
          _item_1 =
              ThreadEntity(_tmpParentMessageId,_tmpCid,_tmpCreatedByUserId,_tmpActiveParticipantCount,_tmpParticipantCount,_tmpThreadParticipants,_tmpLastMessageAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTitle,_tmpRead,_tmpLatestReplyIds,_tmpExtraData)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every thread whose cid equals the given value. If nothing matches, it does nothing.
   */
  public override suspend fun deleteThreads(cid: String): Unit {
    val _sql: String = "DELETE from stream_chat_thread WHERE cid=?"
    // Runs as a write in a transaction, like the inserts.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, cid)
        // A single step runs the DELETE. The returned Boolean is ignored because a DELETE produces
        // no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the whole thread table in one statement, using the same write-in-transaction mode.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE from stream_chat_thread"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because this class builds its own ListConverter, DateConverter and
     * ExtraDataConverter instead of receiving converter instances from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
