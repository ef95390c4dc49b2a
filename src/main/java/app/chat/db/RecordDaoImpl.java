/*
 * Implements MessageDao over a Room database: one method runs a shared prepared update bound to an
 * integer, and two read methods run a one-argument query and map each result row into a
 * GroupMessage with seven nullable fields. SQL text and column names come from
 * StringDecoder.decode calls rather than literals. The update reuses a single
 * SharedSQLiteStatement held for the lifetime of this object, while each read acquires its own
 * RoomSQLiteQuery and releases it together with its cursor.
 */
package app.chat.db;

import app.callback2.GroupMessage;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordDaoImpl implements MessageDao {
  /**
   * Database that every statement here runs against, set once by the constructor and used both for
   * transaction control and for queries.
   */
  public final RoomDatabase __db;

  /**
   * Shared statement for updateType; acquire and release must always be paired, as in updateType's
   * finally block, so later calls can reuse the cached statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateType;

  public RecordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text that Room compiles when the statement is first
    // acquired.
    this.__preparedStmtOfUpdateType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
      }
    };
  }

  @Override
  public void updateType(final int id) {
    // Throws if the caller is inside a suspending transaction rather than running this blocking
    // write there.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateType.acquire();
    // SQLite bind indices start at 1; the int id is bound as a long, so every int value fits.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // The write runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Both steps run on success and failure alike, so the transaction is always closed and the
      // shared statement returned for the next call.
      __db.endTransaction();
      __preparedStmtOfUpdateType.release(_stmt);
    }
  }

  @Override
  public List<GroupMessage> findById(final int id) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // Acquires a pooled query sized for exactly one bind argument, matching the single id bound
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal; the live cursor
    // must be closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query rather than per row; a missing column throws
      // before any row is read, so a schema mismatch never yields a partial list.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfNextId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTargetName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDescUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSubIdsString = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // getCount sizes the list up front; a query with no rows returns an empty list, not null.
      final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMessage _item;
        final Integer _tmpId;
        // Each column is checked with isNull first because getInt turns SQL NULL into 0; a NULL id
        // therefore stays null in the GroupMessage instead of reading as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpNextId;
        if (_cursor.isNull(_cursorIndexOfNextId)) {
          _tmpNextId = null;
        } else {
          _tmpNextId = _cursor.getInt(_cursorIndexOfNextId);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpTargetName;
        if (_cursor.isNull(_cursorIndexOfTargetName)) {
          _tmpTargetName = null;
        } else {
          _tmpTargetName = _cursor.getString(_cursorIndexOfTargetName);
        }
        final String _tmpDescText;
        if (_cursor.isNull(_cursorIndexOfDescText)) {
          _tmpDescText = null;
        } else {
          _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
        }
        final String _tmpDescUrl;
        if (_cursor.isNull(_cursorIndexOfDescUrl)) {
          _tmpDescUrl = null;
        } else {
          _tmpDescUrl = _cursor.getString(_cursorIndexOfDescUrl);
        }
        final String _tmpLastSubIdsString;
        if (_cursor.isNull(_cursorIndexOfSubIdsString)) {
          _tmpLastSubIdsString = null;
        } else {
          _tmpLastSubIdsString = _cursor.getString(_cursorIndexOfSubIdsString);
        }
        // Argument order must match the GroupMessage constructor; swapping two Integer or two
        // String arguments still compiles but silently fills the wrong fields.
        _item = new GroupMessage(_tmpId,_tmpNextId,_tmpType,_tmpTargetName,_tmpDescText,_tmpDescUrl,_tmpLastSubIdsString);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the statement to Room's pool even
      // when row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupMessage> findUpToId(final int id) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfNextId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTargetName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDescUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSubIdsString = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMessage _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpNextId;
        if (_cursor.isNull(_cursorIndexOfNextId)) {
          _tmpNextId = null;
        } else {
          _tmpNextId = _cursor.getInt(_cursorIndexOfNextId);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpTargetName;
        if (_cursor.isNull(_cursorIndexOfTargetName)) {
          _tmpTargetName = null;
        } else {
          _tmpTargetName = _cursor.getString(_cursorIndexOfTargetName);
        }
        final String _tmpDescText;
        if (_cursor.isNull(_cursorIndexOfDescText)) {
          _tmpDescText = null;
        } else {
          _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
        }
        final String _tmpDescUrl;
        if (_cursor.isNull(_cursorIndexOfDescUrl)) {
          _tmpDescUrl = null;
        } else {
          _tmpDescUrl = _cursor.getString(_cursorIndexOfDescUrl);
        }
        final String _tmpLastSubIdsString;
        if (_cursor.isNull(_cursorIndexOfSubIdsString)) {
          _tmpLastSubIdsString = null;
        } else {
          _tmpLastSubIdsString = _cursor.getString(_cursorIndexOfSubIdsString);
        }
        _item = new GroupMessage(_tmpId,_tmpNextId,_tmpType,_tmpTargetName,_tmpDescText,_tmpDescUrl,_tmpLastSubIdsString);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the mapping above reads and binds only ints and strings, which
   * need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
