/*
 * Room database holding one table, cities, keyed by cityName. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and checks the schema at version 1.
 * createInvalidationTracker watches the cities table. getCitiesDao hands out one lazily built
 * CitiesDao_Impl shared by all callers. clearAllTables empties the table and then compacts the
 * file.
 */
package com.quatedor.mt.client.data.repositories.discovery.data_source;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.quatedor.mt.client.data.repositories.discovery.CitiesDao;
import com.quatedor.mt.client.data.repositories.discovery.CitiesDao_Impl;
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
public final class CitiesDataBase_Impl extends CitiesDataBase {
  // Volatile so a DAO written inside the lock is seen by threads that read it on the unlocked fast
  // path.
  private volatile CitiesDao _citiesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; RoomOpenHelper calls the methods below on create,
    // open, upgrade and downgrade.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only corpApiAddress may be NULL, and cityName alone is the primary key, so a second city
        // with the same name cannot be stored beside the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`cityName` TEXT NOT NULL, `apiAddress` TEXT NOT NULL, `cityCenterLatitude` REAL NOT NULL, `cityCenterLongitude` REAL NOT NULL, `corpApiAddress` TEXT, `orgId` TEXT NOT NULL, PRIMARY KEY(`cityName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash goes into a fixed room_master_table row, which RoomOpenHelper reads
        // back on open and compares with the hashes passed to it below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e85e8827fc7951be19f9855b83181df0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive fallback; callbacks hear onDestructiveMigration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `cities`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeping the connection and starting the invalidation tracker before user callbacks means
        // those callbacks already work on a ready database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout from the entity, each column given as name, type, NOT NULL flag and
        // primary-key position; only cityName has position 1.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(6);
        _columnsCities.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("apiAddress", new TableInfo.Column("apiAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("cityCenterLatitude", new TableInfo.Column("cityCenterLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("cityCenterLongitude", new TableInfo.Column("cityCenterLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false flag here matches the one nullable column in createAllTables.
        _columnsCities.put("corpApiAddress", new TableInfo.Column("corpApiAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        final TableInfo _existingCities = TableInfo.read(_db, "cities");
        // The table as read from the file must equal this layout in columns, foreign keys and
        // indices; otherwise the result carries both descriptions.
        if (! _infoCities.equals(_existingCities)) {
          return new RoomOpenHelper.ValidationResult(false, "cities(com.quatedor.mt.client.domen.model.discovery.City).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e85e8827fc7951be19f9855b83181df0", "5d4a9388165f015a09f2d75ba7b4e5b8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cities");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread unless main-thread queries were allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cities`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint after the commit moves logged pages into the main file before
      // compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so if the caller already holds one the rows
      // are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converters its implementation declares, so Room can check they
    // were supplied at build time.
    _typeConvertersMap.put(CitiesDao.class, CitiesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, matching the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public CitiesDao getCitiesDao() {
    // The unlocked read serves every call once the DAO exists. The second check under the lock
    // means two threads that both saw null still share one instance, because the later one finds
    // it already built.
    if (_citiesDao != null) {
      return _citiesDao;
    } else {
      synchronized(this) {
        if(_citiesDao == null) {
          _citiesDao = new CitiesDao_Impl(this);
        }
        return _citiesDao;
      }
    }
  }
}
