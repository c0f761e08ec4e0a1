/*
 * Room database for one payment_methods table at schema version 1, whose rows get an autoincrement
 * id. createOpenHelper supplies schema creation, dropping, opening and validation to
 * RoomOpenHelper, and createInvalidationTracker watches payment_methods. clearAllTables deletes
 * every row and then compacts the file. getPaymentMethodDao builds one
 * PaymentMethodsWrapperDao_Impl and shares it.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms;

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
public final class PaymentMethodsWrapperDataBase_Impl extends PaymentMethodsWrapperDataBase {
  // Volatile, so a DAO stored under the lock is visible to threads taking the unlocked path in
  // getPaymentMethodDao.
  private volatile PaymentMethodsWrapperDao _paymentMethodsWrapperDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1 to RoomOpenHelper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only primary key, and AUTOINCREMENT makes SQLite never reuse an id, even after
        // deletes: rows 1 and 2 cleared by clearAllTables are followed by id 3. subscription is
        // the only column that may be NULL, and all other columns are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_methods` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `allowedPaymentMethods` TEXT NOT NULL, `listCards` TEXT NOT NULL, `listCorporateRate` TEXT NOT NULL, `subscription` TEXT, `paymentMethodType` TEXT NOT NULL, `paymentMethodId` TEXT NOT NULL, `tariffs` TEXT NOT NULL, `defaultTariff` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash lands in a fixed room_master_table row for RoomOpenHelper to compare
        // on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6497eeb8b1827781ce49bf1120b7647')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropped on a destructive fallback, before callbacks get onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `payment_methods`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so callbacks see the new empty table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is kept and the invalidation tracker set up on it before user onOpen
        // callbacks run.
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
        // Removes FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout: nine columns given as name, type, NOT NULL flag and primary-key
        // position, where only id has position 1.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethods = new HashMap<String, TableInfo.Column>(9);
        _columnsPaymentMethods.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("allowedPaymentMethods", new TableInfo.Column("allowedPaymentMethods", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("listCards", new TableInfo.Column("listCards", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("listCorporateRate", new TableInfo.Column("listCorporateRate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false flag here matches the nullable subscription column in createAllTables.
        _columnsPaymentMethods.put("subscription", new TableInfo.Column("subscription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("paymentMethodType", new TableInfo.Column("paymentMethodType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("paymentMethodId", new TableInfo.Column("paymentMethodId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("tariffs", new TableInfo.Column("tariffs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("defaultTariff", new TableInfo.Column("defaultTariff", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethods = new TableInfo("payment_methods", _columnsPaymentMethods, _foreignKeysPaymentMethods, _indicesPaymentMethods);
        final TableInfo _existingPaymentMethods = TableInfo.read(_db, "payment_methods");
        // A difference from the table read out of the file fails validation and reports both
        // layouts.
        if (! _infoPaymentMethods.equals(_existingPaymentMethods)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_methods(com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperEntity).\n"
                  + " Expected:\n" + _infoPaymentMethods + "\n"
                  + " Found:\n" + _existingPaymentMethods);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6497eeb8b1827781ce49bf1120b7647", "2b881ba7b754e5829e3a7fa5d99d1f21");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The configured factory builds the real helper from the database name and this callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to payment_methods are reported to observers; there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "payment_methods");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread unless main-thread queries were allowed at build time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete only commits if setTransactionSuccessful is reached.
      _db.execSQL("DELETE FROM `payment_methods`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint pushes the logged changes into the main file first.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so an outer transaction held by the caller skips
      // the compaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Ties the DAO class to the converters PaymentMethodsWrapperDao_Impl declares, for Room to
    // check at build time.
    _typeConvertersMap.put(PaymentMethodsWrapperDao.class, PaymentMethodsWrapperDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared.
    return Arrays.asList();
  }

  @Override
  public PaymentMethodsWrapperDao getPaymentMethodDao() {
    // Double-checked lazy creation: the unlocked read serves every call after the first, and the
    // check inside the lock stops two racing threads from building two DAOs.
    if (_paymentMethodsWrapperDao != null) {
      return _paymentMethodsWrapperDao;
    } else {
      synchronized(this) {
        if(_paymentMethodsWrapperDao == null) {
          _paymentMethodsWrapperDao = new PaymentMethodsWrapperDao_Impl(this);
        }
        return _paymentMethodsWrapperDao;
      }
    }
  }
}
