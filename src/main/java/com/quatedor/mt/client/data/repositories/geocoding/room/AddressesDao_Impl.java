/*
 * Stores and lists rows of the addresses table through Room. insert binds an Address into an
 * INSERT OR REPLACE inside a transaction. getListAddresses maps every row back into an Address,
 * newest savedTime first. The two methods meet in savedTime: insert never sets it, so the column
 * default stamps each write. Replacing an existing address therefore gives it a fresh stamp that
 * moves it to the top of the list.
 */
package com.quatedor.mt.client.data.repositories.geocoding.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quatedor.mt.client.domen.model.Address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AddressesDao_Impl implements AddressesDao {
  /**
   * The owning database, used for transactions and queries; the adapter below also compiles its
   * statement against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  public AddressesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders, one per bound column; a row with the same address key is replaced,
        // not duplicated.
        return "INSERT OR REPLACE INTO `addresses` (`address`,`latitude`,`longitude`,`region`,`city`,`street`,`house`,`isFinal`,`isSaveHistory`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Placeholders are 1-based and follow the column list: 1 is address, 2 and 3 the
        // coordinates, 4 to 7 region, city, street and house, and 8 and 9 the two flags.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        if (value.getRegion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegion());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreet());
        }
        if (value.getHouse() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHouse());
        }
        final int _tmp;
        // Booleans are stored as INTEGER: true binds 1 and false binds 0.
        _tmp = value.isFinal() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSaveHistory() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
  }

  @Override
  public void insert(final Address address) {
    // Throws if a suspending Room transaction is in progress, since this method blocks.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction; if setTransactionSuccessful is not reached,
    // endTransaction in finally rolls it back, so a failed insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Address> getListAddresses() {
    final String _sql = "SELECT * FROM addresses ORDER BY savedTime DESC";
    // Borrows a pooled query with zero bind arguments; release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name because SELECT * fixes no column order, and a missing column
      // throws instead of reading the wrong field. savedTime is selected but never read, so it
      // does not reach the Address.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfIsFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinal");
      final int _cursorIndexOfIsSaveHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaveHistory");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Address _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpHouse;
        if (_cursor.isNull(_cursorIndexOfHouse)) {
          _tmpHouse = null;
        } else {
          _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
        }
        final boolean _tmpIsFinal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinal);
        // Any nonzero INTEGER reads as true, so a stored 1 maps back to true and 0 to false.
        _tmpIsFinal = _tmp != 0;
        final boolean _tmpIsSaveHistory;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSaveHistory);
        _tmpIsSaveHistory = _tmp_1 != 0;
        _item = new Address(_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpRegion,_tmpCity,_tmpStreet,_tmpHouse,_tmpIsFinal,_tmpIsSaveHistory);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally happens on success and on error
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty: this DAO needs no type converters, and AddressesDataBase_Impl reports this list in
   * getRequiredTypeConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
