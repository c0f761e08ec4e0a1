/*
 * Stores and reads City rows in the SQLite table cities through Room. One insertion adapter and
 * one shared DELETE statement are built once in the constructor and reused for every call. insert
 * writes a whole list in a single transaction, clear empties the table in its own transaction, and
 * getListCities maps every row back into a City. Each method first asserts that it is not running
 * inside a suspending transaction.
 */
package com.quatedor.mt.client.data.repositories.discovery;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quatedor.mt.client.domen.model.discovery.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CitiesDao_Impl implements CitiesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<City> __insertionAdapterOfCity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts with an existing key replaces that row instead
    // of failing the insert.
    this.__insertionAdapterOfCity = new EntityInsertionAdapter<City>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cities` (`cityName`,`apiAddress`,`cityCenterLatitude`,`cityCenterLongitude`,`corpApiAddress`,`orgId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        // Placeholders are 1-based and follow the column order in the INSERT text; null strings
        // are bound as SQL NULL, while the two coordinates are primitive doubles and are always
        // bound as numbers.
        if (value.getCityName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityName());
        }
        if (value.getApiAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApiAddress());
        }
        stmt.bindDouble(3, value.getCityCenterLatitude());
        stmt.bindDouble(4, value.getCityCenterLongitude());
        if (value.getCorpApiAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCorpApiAddress());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgId());
        }
      }
    };
    // A single prepared DELETE is reused across calls; clear hands it out through acquire and
    // returns it through release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cities";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<City> cities) {
    __db.assertNotSuspendingTransaction();
    // Running the batch in one transaction makes the list all-or-nothing: if any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows. An empty
    // list commits with nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCity.insert(cities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<City> getListCities() {
    final String _sql = "SELECT * FROM cities";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfApiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "apiAddress");
      final int _cursorIndexOfCityCenterLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCenterLatitude");
      final int _cursorIndexOfCityCenterLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCenterLongitude");
      final int _cursorIndexOfCorpApiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "corpApiAddress");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // Capacity is presized from the row count; an empty table gives an empty list, never null.
      final List<City> _result = new ArrayList<City>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final City _item;
        final String _tmpCityName;
        // Each string column maps SQL NULL to a Java null, while the coordinates are read with
        // getDouble without a null check.
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpApiAddress;
        if (_cursor.isNull(_cursorIndexOfApiAddress)) {
          _tmpApiAddress = null;
        } else {
          _tmpApiAddress = _cursor.getString(_cursorIndexOfApiAddress);
        }
        final double _tmpCityCenterLatitude;
        _tmpCityCenterLatitude = _cursor.getDouble(_cursorIndexOfCityCenterLatitude);
        final double _tmpCityCenterLongitude;
        _tmpCityCenterLongitude = _cursor.getDouble(_cursorIndexOfCityCenterLongitude);
        final String _tmpCorpApiAddress;
        if (_cursor.isNull(_cursorIndexOfCorpApiAddress)) {
          _tmpCorpApiAddress = null;
        } else {
          _tmpCorpApiAddress = _cursor.getString(_cursorIndexOfCorpApiAddress);
        }
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        _item = new City(_tmpCityName,_tmpApiAddress,_tmpCityCenterLatitude,_tmpCityCenterLongitude,_tmpCorpApiAddress,_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query object are released in finally, so both are freed even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps to a String or a double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
