/*
 * Stores and loads the payment-methods record in the Room table payment_methods. insert writes one
 * entity with INSERT OR REPLACE, turning each list or object field into a String through a
 * converter singleton; clear deletes every row. Both readers run SELECT *, rebuild an entity from
 * the first row with the matching decoding converters and return null when the table is empty.
 * getPaymentMethodsWrapperLiveData re-runs that read whenever Room reports a write to
 * payment_methods, while getPaymentMethodsWrapper reads once on the calling thread. Readers find
 * columns by name, so they depend on the column names in the insert query, not on column order.
 */
package com.quatedor.mt.client.data.repositories.payment.rooms;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListCardConverter;
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListCorpRateConverter;
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListStringConverter;
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.ListTariffConverter;
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.SubscriptionConverter;
import com.quatedor.mt.client.data.repositories.payment.rooms.converters.TariffConverter;
import com.quatedor.mt.client.domen.model.payment_methods.Card;
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate;
import com.quatedor.mt.client.domen.model.payment_methods.Subscription;
import com.quatedor.mt.client.domen.model.payment_methods.Tariff;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodsWrapperDao_Impl implements PaymentMethodsWrapperDao {
  // Database used by every method for transactions, queries and change tracking; the insertion
  // adapter and the clear statement are bound to it as well.
  private final RoomDatabase db;

  // Holds the insert SQL and the binding logic; built once in the constructor and reused for every
  // insert.
  private final EntityInsertionAdapter<PaymentMethodsWrapperEntity> insertionAdapterOfPaymentMethodsWrapperEntity;

  // Pooled DELETE statement; clear acquires it and must release it so the next call can reuse it.
  private final SharedSQLiteStatement preparedStmtOfClear;

  public PaymentMethodsWrapperDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfPaymentMethodsWrapperEntity = new EntityInsertionAdapter<PaymentMethodsWrapperEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with an existing id overwrite that row instead of
        // failing; the nine placeholders map in order to bind indexes 1 to 9.
        return "INSERT OR REPLACE INTO `payment_methods` (`id`,`allowedPaymentMethods`,`listCards`,`listCorporateRate`,`subscription`,`paymentMethodType`,`paymentMethodId`,`tariffs`,`defaultTariff`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethodsWrapperEntity value) {
        // SQLite bind indexes start at 1, so index 1 is the id column, the first in the column
        // list above.
        stmt.bindLong(1, value.getId());
        // Each converter here must stay paired with its decoding call in the readers, for example
        // stringToListString for this column, or a stored row will not read back as it was
        // written.
        final String _tmp = ListStringConverter.INSTANCE.listStringToString(value.getAllowedPaymentMethods());
        // A null converter result is bound as SQL NULL, because bindString rejects null; the same
        // pattern repeats for each column below.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = ListCardConverter.INSTANCE.listCardsToString(value.getListCards());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2 = ListCorpRateConverter.INSTANCE.listCorporateRateToString(value.getListCorporateRate());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = SubscriptionConverter.INSTANCE.subscriptionToString(value.getSubscription());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        // Type and id are plain strings and are stored as they are, without a converter.
        if (value.getPaymentMethodType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPaymentMethodType());
        }
        if (value.getPaymentMethodId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPaymentMethodId());
        }
        final String _tmp_4 = ListTariffConverter.INSTANCE.listCardsToString(value.getTariffs());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5 = TariffConverter.INSTANCE.tariffToString(value.getDefaultTariff());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed, whatever its id.
        final String _query = "DELETE FROM payment_methods";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PaymentMethodsWrapperEntity paymentMethod) {
    // Throws if this blocking call is made from inside a suspending Room transaction, which
    // blocking DAO methods may not join.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      insertionAdapterOfPaymentMethodsWrapperEntity.insert(paymentMethod);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in finally after it ends, so the pooled
    // statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
    db.beginTransaction();
    try {
      // The affected-row count is discarded; clearing an already empty table deletes nothing and
      // still commits.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<PaymentMethodsWrapperEntity> getPaymentMethodsWrapperLiveData() {
    // No ORDER BY or LIMIT: every row is fetched, but only the first one the cursor yields is
    // used.
    final String _sql = "SELECT * FROM payment_methods";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time the invalidation tracker sees a write to payment_methods,
    // including insert and clear in this DAO; false means the query is not wrapped in a
    // transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"payment_methods"}, false, new Callable<PaymentMethodsWrapperEntity>() {
      @Override
      public PaymentMethodsWrapperEntity call() throws Exception {
        // Opened on each run and closed in finally, so every re-query frees its cursor even if a
        // converter throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up by name, so a renamed or missing column throws
          // IllegalArgumentException here instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAllowedPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedPaymentMethods");
          final int _cursorIndexOfListCards = CursorUtil.getColumnIndexOrThrow(_cursor, "listCards");
          final int _cursorIndexOfListCorporateRate = CursorUtil.getColumnIndexOrThrow(_cursor, "listCorporateRate");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfPaymentMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodType");
          final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodId");
          final int _cursorIndexOfTariffs = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffs");
          final int _cursorIndexOfDefaultTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTariff");
          final PaymentMethodsWrapperEntity _result;
          // An empty table makes moveToFirst false and the LiveData emits null; for example, after
          // clear the observer receives null rather than the previous entity.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<String> _tmpAllowedPaymentMethods;
            final String _tmp;
            // SQL NULL reaches the converter as a Java null; what comes back for it is up to the
            // converter.
            if (_cursor.isNull(_cursorIndexOfAllowedPaymentMethods)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAllowedPaymentMethods);
            }
            _tmpAllowedPaymentMethods = ListStringConverter.INSTANCE.stringToListString(_tmp);
            final List<Card> _tmpListCards;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfListCards)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfListCards);
            }
            _tmpListCards = ListCardConverter.INSTANCE.stringToListCards(_tmp_1);
            final List<CorporateRate> _tmpListCorporateRate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfListCorporateRate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfListCorporateRate);
            }
            _tmpListCorporateRate = ListCorpRateConverter.INSTANCE.stringToListRates(_tmp_2);
            final Subscription _tmpSubscription;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSubscription)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSubscription);
            }
            _tmpSubscription = SubscriptionConverter.INSTANCE.stringToSubscription(_tmp_3);
            final String _tmpPaymentMethodType;
            if (_cursor.isNull(_cursorIndexOfPaymentMethodType)) {
              _tmpPaymentMethodType = null;
            } else {
              _tmpPaymentMethodType = _cursor.getString(_cursorIndexOfPaymentMethodType);
            }
            final String _tmpPaymentMethodId;
            if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
              _tmpPaymentMethodId = null;
            } else {
              _tmpPaymentMethodId = _cursor.getString(_cursorIndexOfPaymentMethodId);
            }
            final List<Tariff> _tmpTariffs;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTariffs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTariffs);
            }
            _tmpTariffs = ListTariffConverter.INSTANCE.stringToListCards(_tmp_4);
            final Tariff _tmpDefaultTariff;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDefaultTariff)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDefaultTariff);
            }
            _tmpDefaultTariff = TariffConverter.INSTANCE.stringToTariff(_tmp_5);
            // Argument order must follow the entity constructor; type and id are both Strings, so
            // swapping those two would still compile but mix the fields.
            _result = new PaymentMethodsWrapperEntity(_tmpId,_tmpAllowedPaymentMethods,_tmpListCards,_tmpListCorporateRate,_tmpSubscription,_tmpPaymentMethodType,_tmpPaymentMethodId,_tmpTariffs,_tmpDefaultTariff);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused by every re-run of call(), so it is released only when the
        // callable itself is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public PaymentMethodsWrapperEntity getPaymentMethodsWrapper() {
    final String _sql = "SELECT * FROM payment_methods";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same blocking-call check as insert; this read runs on the caller's thread.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAllowedPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedPaymentMethods");
      final int _cursorIndexOfListCards = CursorUtil.getColumnIndexOrThrow(_cursor, "listCards");
      final int _cursorIndexOfListCorporateRate = CursorUtil.getColumnIndexOrThrow(_cursor, "listCorporateRate");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final int _cursorIndexOfPaymentMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodType");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodId");
      final int _cursorIndexOfTariffs = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffs");
      final int _cursorIndexOfDefaultTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTariff");
      final PaymentMethodsWrapperEntity _result;
      // Same rule as the LiveData reader: only the first row is read, and the result is null when
      // the table is empty.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final List<String> _tmpAllowedPaymentMethods;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAllowedPaymentMethods)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAllowedPaymentMethods);
        }
        _tmpAllowedPaymentMethods = ListStringConverter.INSTANCE.stringToListString(_tmp);
        final List<Card> _tmpListCards;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfListCards)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfListCards);
        }
        _tmpListCards = ListCardConverter.INSTANCE.stringToListCards(_tmp_1);
        final List<CorporateRate> _tmpListCorporateRate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfListCorporateRate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfListCorporateRate);
        }
        _tmpListCorporateRate = ListCorpRateConverter.INSTANCE.stringToListRates(_tmp_2);
        final Subscription _tmpSubscription;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSubscription)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSubscription);
        }
        _tmpSubscription = SubscriptionConverter.INSTANCE.stringToSubscription(_tmp_3);
        final String _tmpPaymentMethodType;
        if (_cursor.isNull(_cursorIndexOfPaymentMethodType)) {
          _tmpPaymentMethodType = null;
        } else {
          _tmpPaymentMethodType = _cursor.getString(_cursorIndexOfPaymentMethodType);
        }
        final String _tmpPaymentMethodId;
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _tmpPaymentMethodId = null;
        } else {
          _tmpPaymentMethodId = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        final List<Tariff> _tmpTariffs;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTariffs)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTariffs);
        }
        _tmpTariffs = ListTariffConverter.INSTANCE.stringToListCards(_tmp_4);
        final Tariff _tmpDefaultTariff;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDefaultTariff)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDefaultTariff);
        }
        _tmpDefaultTariff = TariffConverter.INSTANCE.stringToTariff(_tmp_5);
        _result = new PaymentMethodsWrapperEntity(_tmpId,_tmpAllowedPaymentMethods,_tmpListCards,_tmpListCorporateRate,_tmpSubscription,_tmpPaymentMethodType,_tmpPaymentMethodId,_tmpTariffs,_tmpDefaultTariff);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are both freed here because, unlike in the LiveData reader, this
      // statement serves a single query.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every converter in this DAO is reached through its own INSTANCE field, so none
  // has to be supplied to the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
