/*
 * Implements the Room database for the idiom data, with schema version 1. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema, and the open helper
 * factory from the configuration builds the actual SQLite helper from it. clearAllTables and the
 * invalidation tracker work on the same database. idiomDao lazily creates one RewardAdapter and
 * shares it across threads through the volatile field.
 */
package com.b.w.mobile.ui.crossword.db;

import db.bank.IdiomDao;
import bank.RewardAdapter;

import app.util2.StringDecoder;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IdiomDatabase_Impl extends IdiomDatabase {
    /**
     * Stays null until the first idiomDao call. It is volatile so that the unlocked read in
     * idiomDao sees a fully constructed instance once another thread has published it.
     */
    public volatile IdiomDao _rewardAdapter;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless the database configuration
        // allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The clearing statement runs inside a Room transaction, so the change either commits
            // as a whole or rolls back when execSQL throws.
            super.beginTransaction();
            _db.execSQL(StringDecoder.decode("", ""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This query runs in the finally block, after endTransaction, so it happens on both
            // success and failure. The cursor is closed at once because only running the query
            // matters.
            _db.query(StringDecoder.decode("", "")).close();
            // endTransaction may leave an enclosing caller transaction open. The last statement
            // runs only when no transaction remains.
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecoder.decode("", ""));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker watches only the table name passed as the last
        // argument and has no shadow tables or views.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, StringDecoder.decode("", ""));
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. The two trailing strings are the identity and legacy hashes
        // that RoomOpenHelper checks against the hash stored in the database file.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These three statements run only when the database file is first created. They
                // must build the exact table that onValidateSchema later expects.
                _db.execSQL(StringDecoder.decode("", ""));
                _db.execSQL(StringDecoder.decode("", ""));
                _db.execSQL(StringDecoder.decode("", ""));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This runs during destructive migration. Registered callbacks are told after the
                // table is dropped, and RoomOpenHelper then calls createAllTables.
                _db.execSQL(StringDecoder.decode("", ""));
                if (IdiomDatabase_Impl.this.mCallbacks != null) {
                    int _size = IdiomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        IdiomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (IdiomDatabase_Impl.this.mCallbacks != null) {
                    int _size = IdiomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        IdiomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialized, because the tracker's setup
                // works on this open database.
                IdiomDatabase_Impl.this.mDatabase = _db;
                IdiomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (IdiomDatabase_Impl.this.mCallbacks != null) {
                    int _size = IdiomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        IdiomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Any FTS sync triggers are removed before migrations run, so a migration does not
                // fire them while the schema is changing.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The Column arguments are name, type, notNull, primary-key position, default
                // value and createdFrom. The first column is primary-key position 1. The other two
                // have position 0, meaning they are not part of the key. All three are NOT NULL
                // with no default.
                HashMap<String, TableInfo.Column> _columnsAdapter = new HashMap<>(3);
                _columnsAdapter.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, 1));
                _columnsAdapter.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsAdapter.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAdapter = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAdapter = new HashSet<>(0);
                TableInfo _infoAdapter = new TableInfo(StringDecoder.decode("", ""), _columnsAdapter, _foreignKeysAdapter, _indicesAdapter);
                TableInfo _existingAdapter = TableInfo.read(_db, StringDecoder.decode("", ""));
                // The expected TableInfo is compared with what TableInfo.read finds in the file. A
                // mismatch returns an invalid result whose message joins the expected and found
                // descriptions, and RoomOpenHelper turns it into an exception.
                if (!_infoAdapter.equals(_existingAdapter)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + _infoAdapter + StringDecoder.decode("", "") + _existingAdapter);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The helper configuration carries the context, the database name and the Room callback.
        // The factory from the configuration decides which SQLite helper implementation is
        // created.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so any version change relies on the migrations or
        // fallback set in the configuration.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        var _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        var _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // IdiomDao is registered with an empty converter list, so Room has nothing to check for
        // it.
        _typeConvertersMap.put(IdiomDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // com.b.w.mobile.ui.crossword.db.IdiomDatabase
    public IdiomDao idiomDao() {
        IdiomDao idiomDao;
        // This is the fast path once the DAO exists, and it takes no lock.
        if (this._rewardAdapter != null) {
            return this._rewardAdapter;
        }
        synchronized (this) {
            // The field is checked again under the lock, so two threads that both saw null still
            // create only one RewardAdapter.
            if (this._rewardAdapter == null) {
                this._rewardAdapter = new RewardAdapter(this);
            }
            idiomDao = this._rewardAdapter;
        }
        return idiomDao;
    }
}
