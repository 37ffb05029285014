/*
 * Maps ThreadOrderEntity rows to and from the stream_chat_thread_order table through Room, with
 * one text id column and one order column holding the string list. ListConverter turns the list
 * into a single text value on write and back into a list on read. Every database call goes through
 * performSuspending. Reads pass it read-only and no transaction, and writes pass it writable and
 * inside a transaction.
 */
package io.getstream.chat.android.client.internal.offline.repository.domain.threads.internal

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.getstream.chat.android.client.internal.offline.repository.database.converter.`internal`.ListConverter
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ThreadOrderDao_Impl(
  __db: RoomDatabase,
) : ThreadOrderDao {
  private val __db: RoomDatabase

  /**
   * Built in init, because it captures __listConverter. Its bind positions 1 and 2 must follow the
   * column order in createQuery.
   */
  private val __insertAdapterOfThreadOrderEntity: EntityInsertAdapter<ThreadOrderEntity>

  private val __listConverter: ListConverter = ListConverter()

  init {
    this.__db = __db
    this.__insertAdapterOfThreadOrderEntity = object : EntityInsertAdapter<ThreadOrderEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `stream_chat_thread_order` (`id`,`order`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ThreadOrderEntity) {
        statement.bindText(1, entity.id)
        // If the converter yields null, the order column is bound as SQL NULL rather than text.
        val _tmpOrder: String? = __listConverter.fromStringList(entity.order)
        if (_tmpOrder == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpOrder)
        }
      }
    }
  }

  public override suspend fun insertThreadOrder(order: ThreadOrderEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfThreadOrderEntity.insert(_connection, order)
  }

  public override suspend fun selectThreadOrder(id: String): ThreadOrderEntity? {
    val _sql: String = "SELECT * FROM stream_chat_thread_order WHERE id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are found by name because the query uses SELECT *. The lookup throws if either
        // column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _result: ThreadOrderEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: List<String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfOrder)
          }
          // A NULL order column, or any text the converter maps to null, makes this read throw,
          // since the entity needs a non-null list.
          val _tmp_1: List<String>? = __listConverter.toStringList(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          } else {
            _tmpOrder = _tmp_1
          }
          _result = ThreadOrderEntity(_tmpId, _tmpOrder)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // The statement is closed even when the error above is thrown.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with no condition, in one step inside a write transaction.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE from stream_chat_thread_order"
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
     * Empty because the DAO creates its own ListConverter instead of having one supplied.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
