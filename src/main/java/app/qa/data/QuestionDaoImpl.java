/*
 * Runs one parameterized query through a Room database and maps each returned row into a
 * QuestionAnswer built from an int id and three nullable text columns. The query text and column
 * names come from decoded strings. The cursor and statement are released in a finally block, so
 * both are freed whether mapping returns or throws.
 */
package app.qa.data;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuestionDaoImpl implements QuestionDao {
  public final RoomDatabase __db;

  public QuestionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<QuestionAnswer> findById(final int id) {
    StringDecoder.decode("","");
    final String _sql = StringDecoder.decode("","");
    // Acquires a pooled statement with one argument slot; the id goes into index 1 because SQLite
    // argument binding starts at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room's check that this blocking query is not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a column missing from the result
      // throws instead of giving -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfAnswerCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfAnswerIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      // Sized to the row count; a query with no rows returns an empty list, not null.
      final List<QuestionAnswer> _result = new ArrayList<QuestionAnswer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionAnswer _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpQuestion;
        // A SQL NULL is kept as a Java null rather than read with getString.
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpAnswerCorrect;
        if (_cursor.isNull(_cursorIndexOfAnswerCorrect)) {
          _tmpAnswerCorrect = null;
        } else {
          _tmpAnswerCorrect = _cursor.getString(_cursorIndexOfAnswerCorrect);
        }
        final String _tmpAnswerIncorrect;
        if (_cursor.isNull(_cursorIndexOfAnswerIncorrect)) {
          _tmpAnswerIncorrect = null;
        } else {
          _tmpAnswerIncorrect = _cursor.getString(_cursorIndexOfAnswerIncorrect);
        }
        _item = new QuestionAnswer(_tmpId,_tmpQuestion,_tmpAnswerCorrect,_tmpAnswerIncorrect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are used by this DAO, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
