/*
 * Persists and reads WithdrawItem rows through a RoomDatabase, with ten columns per row mapped in
 * a fixed order. Three statement adapters are built once in the constructor and hold the SQL and
 * the field-to-placeholder binding for insert, delete and update. The suspending insert, delete
 * and update methods each hand their adapter work to CoroutinesRoom inside an explicit
 * transaction. observeAllPages returns a Flow that re-runs its query when the watched table
 * changes, while findByFlag runs one blocking query. Both read methods turn each cursor row back
 * into a WithdrawItem with the same column-to-field conversion.
 */
package NorsaLin;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class CachedPageDaoImpl implements CachedPageDao {
    /**
     * Shared by all three adapters and every query method; each transaction and cursor below is
     * opened against this database.
     */
    public final RoomDatabase db;

    public final EntityInsertionAdapter<WithdrawItem> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<WithdrawItem> deletionAdapter;

    public final EntityDeletionOrUpdateAdapter<WithdrawItem> updateAdapter;

    /**
     * The adapters are created eagerly here, so each one compiles its statement lazily on first
     * use and then reuses it.
     */
    public CachedPageDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<WithdrawItem>(__db) {
            @Override
            public String createQuery() {
                // The returned SQL must declare its placeholders in the same order that bind fills
                // them below.
                return StringDecoder.decode("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WithdrawItem entity) {
                // Binds the ten columns in positions 1 to 10; for example, an item with a null
                // flag and novice true gets NULL at position 4 and 1 at position 7.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.cash);
                statement.bindLong(3, entity.cashVisible);
                // A null flag is bound as SQL NULL, so the column can hold nulls and reads back as
                // a null String.
                if (entity.flag == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.flag);
                }
                statement.bindLong(5, entity.weight);
                statement.bindLong(6, entity.needViewCount);
                // Booleans are stored as integers 1 or 0, since SQLite has no boolean type.
                final int _tmp = entity.novice ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1 = entity.huge ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.mirage ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.fakeNovice ? 1 : 0;
                statement.bindLong(10, _tmp_3);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WithdrawItem entity) {
                // Only id is bound, so deletion matches on id alone, whatever the other fields
                // hold.
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WithdrawItem entity) {
                // Positions 1 to 10 carry the new column values in the same order as the insert
                // adapter.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.cash);
                statement.bindLong(3, entity.cashVisible);
                if (entity.flag == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.flag);
                }
                statement.bindLong(5, entity.weight);
                statement.bindLong(6, entity.needViewCount);
                final int _tmp = entity.novice ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1 = entity.huge ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.mirage ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.fakeNovice ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                // Position 11 binds id a second time, so the update statement text needs an
                // eleventh placeholder for it.
                statement.bindLong(11, entity.id);
            }
        };
    }

    /**
     * These static accessors return the fields unchanged and add no locking or copying.
     */
    public static RoomDatabase getDb(CachedPageDaoImpl dao) {
        return dao.db;
    }

    public static EntityDeletionOrUpdateAdapter getDeletionAdapter(CachedPageDaoImpl dao) {
        return dao.deletionAdapter;
    }

    public static EntityInsertionAdapter getInsertionAdapter(CachedPageDaoImpl dao) {
        return dao.insertionAdapter;
    }

    public static EntityDeletionOrUpdateAdapter getUpdateAdapter(CachedPageDaoImpl dao) {
        return dao.updateAdapter;
    }

    /**
     * Returns whatever CoroutinesRoom.execute returns for the given continuation, which is Unit
     * once the insert has finished.
     */
    @Override
    public Object insert(final WithdrawItem item, final Continuation<? super Unit> $completion) {
        // Passing true asks CoroutinesRoom to run the callable as transaction work rather than on
        // the plain query path.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // begin, setTransactionSuccessful and endTransaction must run in this order; if
                // the adapter throws, the success mark is skipped and endTransaction rolls the
                // insert back.
                db.beginTransaction();
                try {
                    insertionAdapter.insert(item);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs even on an exception, so the transaction is always closed and does not
                    // leak to later calls.
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final WithdrawItem item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // handle returns the count of rows it removed, which is ignored here, so
                    // deleting an item whose id is absent completes without error.
                    deletionAdapter.handle(item);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final WithdrawItem item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // As with delete, a missing id changes no rows and raises nothing.
                    updateAdapter.handle(item);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Emits a fresh list on collection and again each time the watched table is invalidated by a
     * write.
     */
    @Override
    public Flow<List<WithdrawItem>> observeAllPages() {
        final String _sql = StringDecoder.decode("", "");
        // Zero arguments are acquired because this query binds no parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means each re-query runs outside a transaction; the string array names the table
        // whose changes trigger a new emission.
        return CoroutinesRoom.createFlow(db, false, new String[]{StringDecoder.decode("", "")}, new Callable<List<WithdrawItem>>() {
            @Override
            public List<WithdrawItem> call() throws Exception {
                // A new cursor is opened on every emission, so each list reflects the table as it
                // stands at that moment.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                    // column, so the query's column names must match these ten lookups.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfNeedViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    // Presized from the cursor's row count; an empty table yields an empty list,
                    // never null.
                    final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final WithdrawItem _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCash;
                        _tmpCash = _cursor.getInt(_cursorIndexOfCash);
                        final int _tmpCashVisible;
                        _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
                        final String _tmpFlag;
                        // The null check precedes getString so that a NULL flag becomes a Java
                        // null rather than relying on cursor behaviour.
                        if (_cursor.isNull(_cursorIndexOfFlag)) {
                            _tmpFlag = null;
                        } else {
                            _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
                        }
                        final int _tmpWeight;
                        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        final int _tmpNeedViewCount;
                        _tmpNeedViewCount = _cursor.getInt(_cursorIndexOfNeedViewCount);
                        final boolean _tmpNovice;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNovice);
                        // Any non-zero stored value reads as true, so a column holding 2 maps to
                        // true just as 1 does.
                        _tmpNovice = _tmp != 0;
                        final boolean _tmpHuge;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
                        _tmpHuge = _tmp_1 != 0;
                        final boolean _tmpMirage;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
                        _tmpMirage = _tmp_2 != 0;
                        final boolean _tmpFakeNovice;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
                        _tmpFakeNovice = _tmp_3 != 0;
                        // Constructor arguments follow the same order as the column lookups above.
                        _item = new WithdrawItem(_tmpId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpWeight,_tmpNeedViewCount,_tmpNovice,_tmpHuge,_tmpMirage,_tmpFakeNovice);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is kept for the life of the Flow, because every emission reuses
                // it, and is returned to the pool only when the callable object is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public List<WithdrawItem> findByFlag(final String flag) {
        // A single placeholder is expected, filled with the flag argument below.
        final String _sql = StringDecoder.decode("", "");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null flag is bound as SQL NULL rather than rejected.
        if (flag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, flag);
        }
        // Room's check that this blocking call is not made from a suspending transaction context,
        // where it could run on the wrong thread.
        db.assertNotSuspendingTransaction();
        // Runs synchronously on the caller's thread, so this should not be called on the main
        // thread.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfNeedViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            // Holds all matching rows; if nothing matches, the list is empty.
            final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WithdrawItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpCash;
                _tmpCash = _cursor.getInt(_cursorIndexOfCash);
                final int _tmpCashVisible;
                _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
                final String _tmpFlag;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                    _tmpFlag = null;
                } else {
                    _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
                }
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpNeedViewCount;
                _tmpNeedViewCount = _cursor.getInt(_cursorIndexOfNeedViewCount);
                final boolean _tmpNovice;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNovice);
                // Same conversion as in observeAllPages: 0 reads false, any other value reads
                // true.
                _tmpNovice = _tmp != 0;
                final boolean _tmpHuge;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
                _tmpHuge = _tmp_1 != 0;
                final boolean _tmpMirage;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
                _tmpMirage = _tmp_2 != 0;
                final boolean _tmpFakeNovice;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
                _tmpFakeNovice = _tmp_3 != 0;
                _item = new WithdrawItem(_tmpId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpWeight,_tmpNeedViewCount,_tmpNovice,_tmpHuge,_tmpMirage,_tmpFakeNovice);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even if a
            // column lookup throws; unlike the Flow query, this statement is released immediately
            // because it is used only once.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every mapped field is an int, boolean or String, which need no custom type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
