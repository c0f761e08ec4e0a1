/*
 * Room database with two tables at schema version 1. In addresses, each row also gets a savedTime
 * stamp; corp_fixed_point_addresses has the same columns but no stamp. createOpenHelper supplies
 * the create, drop, open and schema-check steps, and createInvalidationTracker watches both
 * tables. clearAllTables empties both in one transaction. Each of the two DAO getters builds its
 * implementation once and shares it.
 */
package com.quatedor.mt.client.data.repositories.geocoding.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressesDataBase_Impl extends AddressesDataBase {
  // Each DAO lives in its own volatile field, so the two getters fill them independently while
  // sharing the lock on this database.
  private volatile AddressesDao _addressesDao;

  private volatile CorpFixedPointAddressesDao _corpFixedPointAddressesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is passed to the delegate; RoomOpenHelper invokes its methods on create, open,
    // upgrade and downgrade.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLite fills savedTime when an insert omits it. julianday('now') minus 2440587.5, the
        // Julian day of the Unix epoch, gives days since 1970, and multiplying by 86400000 turns
        // that into milliseconds, so one day after the epoch becomes 86400000. The address text is
        // the primary key, and every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `addresses` (`address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `region` TEXT NOT NULL, `city` TEXT NOT NULL, `street` TEXT NOT NULL, `house` TEXT NOT NULL, `isFinal` INTEGER NOT NULL, `isSaveHistory` INTEGER NOT NULL, `savedTime` INTEGER NOT NULL DEFAULT (CAST((julianday('now') - 2440587.5) * 86400000 AS INTEGER)), PRIMARY KEY(`address`))");
        // Same address key and columns as addresses but without savedTime, so its rows carry no
        // insertion time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `corp_fixed_point_addresses` (`address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `region` TEXT NOT NULL, `city` TEXT NOT NULL, `street` TEXT NOT NULL, `house` TEXT NOT NULL, `isFinal` INTEGER NOT NULL, `isSaveHistory` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        // A fixed row of room_master_table holds the identity hash that RoomOpenHelper checks
        // against the hashes given below each time the file opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75b60f527e094aa8089d647a16cf54ed')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped during a destructive fallback, and callbacks are then told
        // through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `addresses`");
        _db.execSQL("DROP TABLE IF EXISTS `corp_fixed_point_addresses`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // createAllTables has already run when this fires, so callbacks see the new empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised on this connection before any
        // user onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers ahead of migration steps.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 10 matches the ten expected columns. address has primary-key position 1 and the
        // rest 0, and all ten are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAddresses = new HashMap<String, TableInfo.Column>(10);
        _columnsAddresses.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("house", new TableInfo.Column("house", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("isFinal", new TableInfo.Column("isFinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("isSaveHistory", new TableInfo.Column("isSaveHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // savedTime is part of the check, so a file whose addresses table lacks it fails
        // validation.
        _columnsAddresses.put("savedTime", new TableInfo.Column("savedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddresses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddresses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddresses = new TableInfo("addresses", _columnsAddresses, _foreignKeysAddresses, _indicesAddresses);
        final TableInfo _existingAddresses = TableInfo.read(_db, "addresses");
        // Returns on the first mismatch, so when addresses differs the corp_fixed_point_addresses
        // table is neither examined nor reported.
        if (! _infoAddresses.equals(_existingAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "addresses(com.quatedor.mt.client.domen.model.Address).\n"
                  + " Expected:\n" + _infoAddresses + "\n"
                  + " Found:\n" + _existingAddresses);
        }
        // Second table, nine columns: the addresses layout without savedTime.
        final HashMap<String, TableInfo.Column> _columnsCorpFixedPointAddresses = new HashMap<String, TableInfo.Column>(9);
        _columnsCorpFixedPointAddresses.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorpFixedPointAddresses.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorpFixedPointAddresses.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorpFixedPointAddresses.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorpFixedPointAddresses.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorpFixedPointAddresses.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorpFixedPointAddresses.put("house", new TableInfo.Column("house", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorpFixedPointAddresses.put("isFinal", new TableInfo.Column("isFinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorpFixedPointAddresses.put("isSaveHistory", new TableInfo.Column("isSaveHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCorpFixedPointAddresses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCorpFixedPointAddresses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCorpFixedPointAddresses = new TableInfo("corp_fixed_point_addresses", _columnsCorpFixedPointAddresses, _foreignKeysCorpFixedPointAddresses, _indicesCorpFixedPointAddresses);
        final TableInfo _existingCorpFixedPointAddresses = TableInfo.read(_db, "corp_fixed_point_addresses");
        if (! _infoCorpFixedPointAddresses.equals(_existingCorpFixedPointAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "corp_fixed_point_addresses(com.quatedor.mt.client.domen.model.CorpFixedPointAddress).\n"
                  + " Expected:\n" + _infoCorpFixedPointAddresses + "\n"
                  + " Found:\n" + _existingCorpFixedPointAddresses);
        }
        // Valid only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "75b60f527e094aa8089d647a16cf54ed", "11804800acad2a3200855139261b3629");
    // The configured factory turns the database name and this callback into the real SQLite
    // helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered on either table name are notified of writes to it; there are no shadow
    // or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "addresses", "corp_fixed_point_addresses");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread unless main-thread queries were allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or, on failure,
      // neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `addresses`");
      _db.execSQL("DELETE FROM `corp_fixed_point_addresses`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint after the commit moves logged pages into the main file before VACUUM
      // compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction; if the caller holds an outer one, the rows are
      // still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO, each mapped to the converters its implementation lists; AddressesDao_Impl
    // lists none.
    _typeConvertersMap.put(AddressesDao.class, AddressesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CorpFixedPointAddressesDao.class, CorpFixedPointAddressesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, matching the empty spec set.
    return Arrays.asList();
  }

  @Override
  public AddressesDao getAddressesDao() {
    // The unlocked read comes first. On a miss the lock is taken and the field checked again, so
    // two threads racing here still get one AddressesDao_Impl.
    if (_addressesDao != null) {
      return _addressesDao;
    } else {
      synchronized(this) {
        if(_addressesDao == null) {
          _addressesDao = new AddressesDao_Impl(this);
        }
        return _addressesDao;
      }
    }
  }

  @Override
  public CorpFixedPointAddressesDao getCorpFixedPointAddressesDao() {
    // Same double-checked pattern for the corp DAO. It locks the same object, so building one DAO
    // briefly blocks building the other.
    if (_corpFixedPointAddressesDao != null) {
      return _corpFixedPointAddressesDao;
    } else {
      synchronized(this) {
        if(_corpFixedPointAddressesDao == null) {
          _corpFixedPointAddressesDao = new CorpFixedPointAddressesDao_Impl(this);
        }
        return _corpFixedPointAddressesDao;
      }
    }
  }
}
