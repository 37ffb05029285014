/*
 * Stores QueryChannelsEntity rows in the stream_channel_query table, loads one row by id, and
 * clears the table. Inserts go through one insert adapter whose SQL and bind step map the entity's
 * eight fields to columns. The filter, sort, cid list and two map fields are turned into text by
 * converter instances that init creates once. select runs the reverse conversions, and deleteAll
 * removes every row. Each operation runs in performSuspending against the database passed to the
 * constructor.
 */
package io.getstream.chat.android.client.internal.offline.repository.domain.queryChannels.internal

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.getstream.chat.android.client.internal.offline.repository.database.converter.internal.FilterObjectConverter
import io.getstream.chat.android.client.internal.offline.repository.database.converter.internal.ListConverter
import io.getstream.chat.android.client.internal.offline.repository.database.converter.internal.NullableMapConverter
import io.getstream.chat.android.client.internal.offline.repository.database.converter.internal.QuerySortConverter
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.querysort.QuerySorter
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class QueryChannelsDao_Impl(
  __db: RoomDatabase,
) : QueryChannelsDao {
  private val __db: RoomDatabase

  private val __filterObjectConverter: FilterObjectConverter

  private val __querySortConverter: QuerySortConverter

  private val __listConverter: ListConverter

  private val __nullableMapConverter: NullableMapConverter

  /**
   * The adapter is built once in init and reused by every insert call. The column list in its SQL
   * and the indices in bind must stay in the same order.
   */
  private val __insertAdapterOfQueryChannelsEntity: EntityInsertAdapter<QueryChannelsEntity>

  init {
    this.__db = __db
    this.__filterObjectConverter = FilterObjectConverter()
    this.__querySortConverter = QuerySortConverter()
    this.__listConverter = ListConverter()
    this.__nullableMapConverter = NullableMapConverter()
    this.__insertAdapterOfQueryChannelsEntity = object :
        EntityInsertAdapter<QueryChannelsEntity>() {
      // With INSERT OR REPLACE, a row that clashes on a unique key replaces the stored row instead
      // of making the insert fail. This lets a later insert for the same query overwrite the
      // earlier one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `stream_channel_query` (`id`,`filter`,`querySort`,`cids`,`predefinedFilterName`,`predefinedFilterValues`,`predefinedSortValues`,`groupKey`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholders are numbered from 1 and follow the column list: 1 id, 2 filter, 3 querySort,
      // 4 cids, 5 predefinedFilterName, 6 predefinedFilterValues, 7 predefinedSortValues, 8
      // groupKey. A null from any converter or nullable field is bound as SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: QueryChannelsEntity) {
        statement.bindText(1, entity.id)
        val _tmp: String? = __filterObjectConverter.objectToString(entity.filter)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmp_1: String? = __querySortConverter.objectToString(entity.querySort)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
        val _tmp_2: String? = __listConverter.fromStringList(entity.cids)
        if (_tmp_2 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_2)
        }
        val _tmp_3: String? = entity.predefinedFilterName
        if (_tmp_3 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_3)
        }
        val _tmp_4: Map<String, Any>? = entity.predefinedFilterValues
        val _tmp_5: String? = __nullableMapConverter.mapToString(_tmp_4)
        if (_tmp_5 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_5)
        }
        val _tmp_6: Map<String, Any>? = entity.predefinedSortValues
        val _tmp_7: String? = __nullableMapConverter.mapToString(_tmp_6)
        if (_tmp_7 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_7)
        }
        val _tmp_8: String? = entity.groupKey
        if (_tmp_8 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_8)
        }
      }
    }
  }

  /**
   * The false argument marks the call as a write, and true runs it inside a transaction.
   */
  public override suspend fun insert(queryChannelsEntity: QueryChannelsEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfQueryChannelsEntity.insert(_connection, queryChannelsEntity)
  }

  /**
   * Returns null when no row has the given id. step is called once, so only the first matching row
   * is read.
   */
  public override suspend fun select(id: String): QueryChannelsEntity? {
    val _sql: String = "SELECT * FROM stream_channel_query WHERE stream_channel_query.id=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        // Column positions are looked up by name because the query uses SELECT *. A missing column
        // throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFilter: Int = getColumnIndexOrThrow(_stmt, "filter")
        val _columnIndexOfQuerySort: Int = getColumnIndexOrThrow(_stmt, "querySort")
        val _columnIndexOfCids: Int = getColumnIndexOrThrow(_stmt, "cids")
        val _columnIndexOfPredefinedFilterName: Int = getColumnIndexOrThrow(_stmt,
            "predefinedFilterName")
        val _columnIndexOfPredefinedFilterValues: Int = getColumnIndexOrThrow(_stmt,
            "predefinedFilterValues")
        val _columnIndexOfPredefinedSortValues: Int = getColumnIndexOrThrow(_stmt,
            "predefinedSortValues")
        val _columnIndexOfGroupKey: Int = getColumnIndexOrThrow(_stmt, "groupKey")
        val _result: QueryChannelsEntity?
        if (_stmt.step()) {
          val _tmpId: String
          // The id is read without a null check, so the id column is treated as non-null.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFilter: FilterObject
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFilter)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFilter)
          }
          // The stored text, or null, goes through the converter. A null result stops select with
          // an IllegalStateException instead of returning null.
          val _tmp_1: FilterObject? = __filterObjectConverter.stringToObject(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'io.getstream.chat.android.models.FilterObject', but it was NULL.")
          } else {
            _tmpFilter = _tmp_1
          }
          val _tmpQuerySort: QuerySorter<Channel>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfQuerySort)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfQuerySort)
          }
          // The sort is nullable, so a null result from the converter is kept as is.
          _tmpQuerySort = __querySortConverter.stringToObject(_tmp_2)
          val _tmpCids: List<String>
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCids)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCids)
          }
          // The cid list has the same non-null rule as the filter: a null conversion result makes
          // select throw.
          val _tmp_4: List<String>? = __listConverter.toStringList(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          } else {
            _tmpCids = _tmp_4
          }
          val _tmpPredefinedFilterName: String?
          if (_stmt.isNull(_columnIndexOfPredefinedFilterName)) {
            _tmpPredefinedFilterName = null
          } else {
            _tmpPredefinedFilterName = _stmt.getText(_columnIndexOfPredefinedFilterName)
          }
          val _tmpPredefinedFilterValues: Map<String, Any>?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfPredefinedFilterValues)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPredefinedFilterValues)
          }
          // Both map columns may be null, and whatever stringToMap returns is passed on unchanged.
          _tmpPredefinedFilterValues = __nullableMapConverter.stringToMap(_tmp_5)
          val _tmpPredefinedSortValues: Map<String, Any>?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfPredefinedSortValues)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPredefinedSortValues)
          }
          _tmpPredefinedSortValues = __nullableMapConverter.stringToMap(_tmp_6)
          val _tmpGroupKey: String?
          if (_stmt.isNull(_columnIndexOfGroupKey)) {
            _tmpGroupKey = null
          } else {
            _tmpGroupKey = _stmt.getText(_columnIndexOfGroupKey)
          }
          // The arguments are positional, so their order must match the QueryChannelsEntity
          // constructor parameters.
          _result = QueryChannelsEntity(_tmpId,_tmpFilter,_tmpQuerySort,_tmpCids,_tmpPredefinedFilterName,_tmpPredefinedFilterValues,_tmpPredefinedSortValues,_tmpGroupKey)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing the statement in finally releases it even when a conversion error is thrown
        // above.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in the table. A single step runs the DELETE, since it returns no rows to
   * iterate.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM stream_channel_query"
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
     * The list is empty because the DAO creates its own converter instances in init.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
