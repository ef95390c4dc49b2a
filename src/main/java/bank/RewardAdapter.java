package bank;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import db.bank.IdiomDao;
import db.bank.IdiomEntity;

/** IdiomDao's Room implementation (IdiomDao_Impl), made by IdiomDatabase_Impl.idiomDao(). */
public final class RewardAdapter implements IdiomDao {
  public final RoomDatabase __db;

  public RewardAdapter(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<IdiomEntity> findIdiomsById(final int id) {
    final String _sql = "SELECT * FROM idiom_bank WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstWord = CursorUtil.getColumnIndexOrThrow(_cursor, "first_word");
      final int _cursorIndexOfSecondWord = CursorUtil.getColumnIndexOrThrow(_cursor, "second_word");
      final List<IdiomEntity> _result = new ArrayList<IdiomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IdiomEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFirstWord;
        if (_cursor.isNull(_cursorIndexOfFirstWord)) {
          _tmpFirstWord = null;
        } else {
          _tmpFirstWord = _cursor.getString(_cursorIndexOfFirstWord);
        }
        final String _tmpSecondWord;
        if (_cursor.isNull(_cursorIndexOfSecondWord)) {
          _tmpSecondWord = null;
        } else {
          _tmpSecondWord = _cursor.getString(_cursorIndexOfSecondWord);
        }
        _item = new IdiomEntity(_tmpId,_tmpFirstWord,_tmpSecondWord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
