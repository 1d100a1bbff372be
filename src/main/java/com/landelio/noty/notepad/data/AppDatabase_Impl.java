/*
 * Gives Room its database for the notes and tags tables, built from the two column tables below.
 * On first creation createAllTables writes both tables and stores IDENTITY in room_master_table.
 * On each later open RoomOpenHelper checks that identity, then validates every column against the
 * same tables. The open callback starts the invalidation tracker, and the DAOs are created lazily
 * once per database.
 */
package com.landelio.noty.notepad.data;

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

import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.data.dao.NoteDao_Impl;
import com.landelio.noty.notepad.data.dao.TagsDao;
import com.landelio.noty.notepad.data.dao.TagsDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written in the shape Room's processor generates. The schema is the one the DAO SQL and the
 * models give: text and enum columns as nullable TEXT, numbers and booleans as INTEGER NOT NULL.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Stored at creation and passed as both the identity and the legacy hash. RoomOpenHelper
     * rejects a file whose stored hash matches neither, so changing this string breaks existing
     * databases.
     */
    private static final String IDENTITY = "landelio-noty-notes-tags-1";
    /** Columns per table: name, then "T" for nullable TEXT or "I" for INTEGER NOT NULL; id first. */
    private static final String[][] NOTES = {{"id", "I"}, {"uid", "T"}, {"title", "T"}, {"content", "T"},
            {"display", "T"}, {"type", "T"}, {"toDoList", "T"}, {"files", "T"}, {"tags", "T"}, {"color", "T"},
            {"stylesPan", "T"}, {"sizeSpans", "T"}, {"underlineSpans", "T"}, {"strikethroughSpans", "T"},
            {"createdAt", "I"}, {"updatedAt", "I"}, {"locked", "I"}, {"onlyTask", "I"}, {"deleted", "I"},
            {"fav", "I"}, {"pinedAt", "I"}, {"reminder", "I"}, {"doneReminder", "I"},
            {"reminderConfigured", "I"}, {"favAt", "I"}, {"deletedAt", "I"}};
    private static final String[][] TAGS = {{"id", "I"}, {"name", "T"}, {"createdAt", "I"},
            {"updatedAt", "I"}, {"deleted", "I"}, {"deletedAt", "I"}};

    /**
     * volatile lets the unsynchronized first check in noteDao and tagsDao see a fully built DAO.
     */
    private volatile NoteDao _noteDao;
    private volatile TagsDao _tagsDao;

    /**
     * columns[0] must be id, because the loop starts at 1 and id is written as the autoincrement
     * key. For example, TAGS gives CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER PRIMARY KEY
     * AUTOINCREMENT NOT NULL, `name` TEXT, `createdAt` INTEGER NOT NULL, ...).
     */
    private static String createSql(String table, String[][] columns) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table)
                .append("` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        for (int i = 1; i < columns.length; i++) {
            // Any marker other than "T" becomes INTEGER NOT NULL.
            sb.append(", `").append(columns[i][0]).append("` ")
                    .append(columns[i][1].equals("T") ? "TEXT" : "INTEGER NOT NULL");
        }
        return sb.append(")").toString();
    }

    /**
     * Builds the expected TableInfo from the same column table: TEXT nullable, INTEGER not null,
     * id as primary key position 1, all others 0, and no defaults. Returns null on a match,
     * otherwise a message with both descriptions.
     */
    private static String validate(SupportSQLiteDatabase db, String table, String[][] columns) {
        HashMap<String, TableInfo.Column> map = new HashMap<>();
        for (String[] c : columns) {
            boolean text = c[1].equals("T");
            map.put(c[0], new TableInfo.Column(c[0], text ? "TEXT" : "INTEGER", !text,
                    c[0].equals("id") ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The expected table has no foreign keys and no indices.
        TableInfo info = new TableInfo(table, map, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(db, table);
        return info.equals(existing) ? null : table + "\n Expected:\n" + info + "\n Found:\n" + existing;
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The delegate version 1 must equal the @Database version. A stored version that differs
        // sends RoomOpenHelper into migration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL(createSql("notes", NOTES));
                db.execSQL(createSql("tags", TAGS));
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the fixed row RoomOpenHelper reads the identity hash from on later
                // opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // room_master_table is kept. RoomOpenHelper calls this only when it rebuilds the
                // schema destructively, before createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `notes`");
                db.execSQL("DROP TABLE IF EXISTS `tags`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Keeps the open database for RoomDatabase and sets up the tracker's triggers
                // before any DAO query runs.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // No FTS table exists here, so this only clears triggers Room may have left.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                String error = validate(db, "notes", NOTES);
                // tags is checked only when notes matched, so one mismatch is reported per open.
                if (error == null) error = validate(db, "tags", TAGS);
                return new RoomOpenHelper.ValidationResult(error == null, error);
            }
        }, IDENTITY, IDENTITY);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the builder configuration, so the caller decides the SQLite
        // helper.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only the two real tables; there are no views or shadow tables to map.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "notes", "tags");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notes`");
            _db.execSQL("DELETE FROM `tags`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it runs only when no outer transaction
            // is still open. The checkpoint before it flushes the WAL.
            if (!_db.inTransaction()) _db.execSQL("VACUUM");
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Neither DAO needs type converters.
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        _typeConvertersMap.put(TagsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migrations, so both lists are empty.
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public NoteDao noteDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check under the lock stops two threads from both creating one.
        if (_noteDao != null) return _noteDao;
        synchronized (this) {
            if (_noteDao == null) _noteDao = new NoteDao_Impl(this);
            return _noteDao;
        }
    }

    @Override
    public TagsDao tagsDao() {
        if (_tagsDao != null) return _tagsDao;
        synchronized (this) {
            if (_tagsDao == null) _tagsDao = new TagsDao_Impl(this);
            return _tagsDao;
        }
    }
}
