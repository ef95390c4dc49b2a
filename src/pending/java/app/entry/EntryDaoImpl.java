/*
 * Implements the Room data-access interface for NoviceAwardDayTask rows on top of a RoomDatabase
 * passed in by the caller. Writes go two ways: updateTask binds every field of an entity into the
 * adapter's statement, and markProgressCompleted binds an id and a day into a shared statement.
 * Both run as suspending calls inside a transaction. Reads return Flows that Room re-queries when
 * the watched table changes, turning cursor rows into entities or a single nullable integer. All
 * SQL text, table names and column names come from StringDecoder, so the bind positions and column
 * lookups here must match those decoded strings.
 */
package app.entry;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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

public final class EntryDaoImpl implements NoviceAwardDayTaskDao {
    /**
     * Database that every statement and flow below runs against; it is also used to open and close
     * the transactions.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every updateTask call.
     */
    public final EntityDeletionOrUpdateAdapter<NoviceAwardDayTask> __deleteOrUpdateAdapter;
    /**
     * Compiled statement shared across markProgressCompleted calls; each acquire must be paired
     * with a release so the next call can reuse it.
     */
    public final SharedSQLiteStatement __updateStatement;

    public EntryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<NoviceAwardDayTask>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("", "");
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                final NoviceAwardDayTask entity) {
                // Binding order fixes the placeholder order. Positions 1 to 10 take the fields in
                // the same order the NoviceAwardDayTask constructor receives them when rows are
                // read back, and position 11 takes id again, so the decoded query needs exactly
                // eleven placeholders with id both first and last.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.day);
                statement.bindLong(3, entity.dayMode);
                // Booleans are stored as integers, true as 1 and false as 0; the reader maps any
                // nonzero value back to true, so a stored 2 also reads as true.
                statement.bindLong(4, entity.lockStatus ? 1L : 0L);
                statement.bindLong(5, entity.taskType);
                // A null taskName is bound as SQL NULL, because bindString rejects null.
                if (entity.taskName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.taskName);
                }
                statement.bindLong(7, entity.taskProgressTotal);
                statement.bindLong(8, entity.taskProgressCurrent);
                statement.bindLong(9, entity.taskReceive ? 1L : 0L);
                statement.bindLong(10, entity.taskReward);
                statement.bindLong(11, entity.id);
            }
        };
        this.__updateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringDecoder.decode("", "");
                final String _query = StringDecoder.decode("", "");
                return _query;
            }
        };
    }

    @Override
    public Object updateTask(final NoviceAwardDayTask entity,
            final Continuation<? super Unit> $completion) {
        // The true flag makes Room run the callable on its transaction executor; the caller
        // suspends until it finishes and then resumes with Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // handle binds the entity and runs the statement. The explicit transaction commits
                // that write only once setTransactionSuccessful is reached; an exception ends it
                // without a commit.
                __db.beginTransaction();
                try {
                    __deleteOrUpdateAdapter.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object markProgressCompleted(final int id, final int day,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is taken before the transaction and given back in finally,
                // after endTransaction, so a later call can reuse it even when the update throws.
                final SupportSQLiteStatement _stmt = __updateStatement.acquire();
                int _argIndex = 1;
                // Position 1 takes id and position 2 takes day, so the decoded query must use its
                // placeholders in that order.
                _stmt.bindLong(_argIndex, id);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, day);
                __db.beginTransaction();
                try {
                    // The number of changed rows is ignored, so an update that matches no rows
                    // still completes normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __updateStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<NoviceAwardDayTask>> observeDayTasks(final int dayMode) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        // The query comes from Room's pool with room for one argument and is bound once here, so
        // every re-run of the flow uses the same dayMode.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dayMode);
        // False means no transaction wraps each read. Room re-runs the callable whenever the table
        // named in this array is reported changed, and it emits the new list.
        return CoroutinesRoom.createFlow(__db, false, new String[] { StringDecoder.decode("", "") }, new Callable<List<NoviceAwardDayTask>>() {
            @Override
            public List<NoviceAwardDayTask> call() throws Exception {
                // Each run opens a fresh cursor on the same bound query and closes it in finally,
                // even if the mapping throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up by name once per run; getColumnIndexOrThrow
                    // throws if the result lacks any of these columns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfDayMode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskProgressCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskReceive = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskReward = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    // getCount only sizes the list in advance; rows are appended in cursor order.
                    final List<NoviceAwardDayTask> _result = new ArrayList<NoviceAwardDayTask>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NoviceAwardDayTask _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpDay;
                        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        final int _tmpDayMode;
                        _tmpDayMode = _cursor.getInt(_cursorIndexOfDayMode);
                        final boolean _tmpLockStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLockStatus);
                        _tmpLockStatus = _tmp != 0;
                        final int _tmpTaskType;
                        _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                        final String _tmpTaskName;
                        // NULL in the name column stays null in the entity.
                        if (_cursor.isNull(_cursorIndexOfTaskName)) {
                            _tmpTaskName = null;
                        } else {
                            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                        }
                        final int _tmpTaskProgressTotal;
                        _tmpTaskProgressTotal = _cursor.getInt(_cursorIndexOfTaskProgressTotal);
                        final int _tmpTaskProgressCurrent;
                        _tmpTaskProgressCurrent = _cursor.getInt(_cursorIndexOfTaskProgressCurrent);
                        final boolean _tmpTaskReceive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfTaskReceive);
                        _tmpTaskReceive = _tmp_1 != 0;
                        final int _tmpTaskReward;
                        _tmpTaskReward = _cursor.getInt(_cursorIndexOfTaskReward);
                        _item = new NoviceAwardDayTask(_tmpId,_tmpDay,_tmpDayMode,_tmpLockStatus,_tmpTaskType,_tmpTaskName,_tmpTaskProgressTotal,_tmpTaskProgressCurrent,_tmpTaskReceive,_tmpTaskReward);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query goes back to Room only when this callable is garbage-collected,
            // because the flow may re-run it at any time before then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<Integer> observeCompletedTaskReward(final int dayMode) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dayMode);
        return CoroutinesRoom.createFlow(__db, false, new String[] { StringDecoder.decode("", "") }, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Only the first column of the first row is read. An empty result and a NULL
                    // value there both emit null, so collectors must handle null rather than
                    // expect zero.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reports no type converters, because every column here maps directly to an int, a boolean or
     * a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
