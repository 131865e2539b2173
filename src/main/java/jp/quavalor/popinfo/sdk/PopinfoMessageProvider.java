/*
 * Stores received messages in one SQLite table and serves it through ContentProvider calls on two
 * URI forms: the whole table, or one row by numeric ID. DatabaseHelper creates or migrates the
 * schema. The query, insert, update and delete overrides route each URI through a shared
 * UriMatcher that is built on first use, and each write notifies observers. limitMessages and
 * updateReadFlag go through the ContentResolver on MessageUris.getContentUri, so they reach the
 * table through these same overrides. Queries default to the newest sent first, backed by a
 * descending index on sent.
 */
package jp.quavalor.popinfo.sdk;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import jp.quavalor.popinfo.sdk.common.MessageUris;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.manager.MessageLimitConfig;

/**
 * メッセージの一覧を保持する{@link ContentProvider}です。
 * <ul>
 * <li>メッセージはこのContentProviderに格納した状態で保持されています。
 * <li>メッセージの表示やフラグの更新などは{@code ContentResolver}を通じて行い、
 * ContentProviderは各種メッセージのDB操作に対応するのみです。
 * </ul>
 */
public final class PopinfoMessageProvider extends ContentProvider {
    /** Database Table Name*/
    private static final String TABLE_NAME = "messages";
    /**
     * Shared by all instances and built on first use in getUriMatcher. Being volatile, a matcher
     * built on one thread is seen fully built on another.
     */
    private static volatile UriMatcher uriMatcher = null;
    private DatabaseHelper dbHelper;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Schema version 4; onUpgrade brings versions 1 to 3 up to it by adding columns.
            super(context, "popinfo.db", null, 4);
        }
        /**
         * Drops every stored message and builds the current schema and index again.
         */
        private void dropAndRecreate(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
        private boolean addCategoryColumn(SQLiteDatabase db) {
            boolean result = true;
            try {
                // On failure the table is rebuilt, and the rebuilt table already has the column.
                // False is then returned, so the caller's upgrade path also ends in a rebuild.
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                        "category" + " TEXT DEFAULT ''");
            } catch (Exception e) {
                PLog.e(e);
                result = false;
                dropAndRecreate(db);
            }
            return result;
        }
        private boolean addReadColumn(SQLiteDatabase db) {
            boolean result = true;
            try {
                // Existing rows take the value 1 in read. A table built fresh by onCreate has no
                // default for read.
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                        "read" + " INTEGER DEFAULT 1");
            } catch (Exception e) {
                PLog.e(e);
                result = false;
                dropAndRecreate(db);
            }
            return result;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = "CREATE TABLE " + TABLE_NAME + " (" +
                    "_id" + " INTEGER PRIMARY KEY," +
                    "type" + " TEXT," +
                    "test" + " INTEGER," +
                    "shop" + " TEXT," +
                    "icon" + " TEXT," +
                    "title" + " TEXT," +
                    "content_type" + " TEXT," +
                    "content" + " TEXT," +
                    "url" + " TEXT," +
                    "sent" + " INTEGER," +
                    "category" + " TEXT," +
                    "created" + " INTEGER," +
                    "read" + " INTEGER" + ");";
            db.execSQL(sql);
            // This descending index on sent matches the default sort in query and the ORDER BY
            // sent DESC subquery in limitMessages.
            String sentIndexSql =
                    "CREATE INDEX " + TABLE_NAME + "_sent_index" + " ON " + TABLE_NAME + " (" +
                            "sent" + " DESC" + ");";
            db.execSQL(sentIndexSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Each case applies the steps from its version onward and returns once the read column
            // is added. Any other old version, or a failed column add, falls through to a full
            // drop and rebuild. For example, version 2 adds category, then read, then returns.
            switch (oldVersion) {
                case 1:
                    PLog.w("Upgrading database from version " + oldVersion + " to "
                            + newVersion);
                    // type, test and content_type are added in one transaction. An exception is
                    // logged and rolls all three back, but the upgrade still goes on to the
                    // category and read columns.
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                                "type" +
                                " TEXT");
                        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                                "test" +
                                " INTEGER");
                        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                                "content_type" +
                                " TEXT");
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        PLog.e(e);
                    } finally {
                        db.endTransaction();
                    }
                    if (addCategoryColumn(db)) {
                        if (addReadColumn(db)) {
                            return;
                        }
                    }
                    break;

                case 2:
                    if (addCategoryColumn(db)) {
                        if (addReadColumn(db)) {
                            return;
                        }
                    }
                    break;

                case 3:
                    if (addReadColumn(db)) {
                        return;
                    }
                    break;

                default:
                    PLog.w("Upgrading database from version " + oldVersion + " to "
                            + newVersion + ", which will destroy all old data");
                    break;
            }

            dropAndRecreate(db);
        }
    }

    /**
     * カテゴリごとにメッセージの件数を上限までに制限し、超えている古いメッセージを削除します。
     *
     * @param context Context
     */
    public static void limitMessages(Context context) {
        // Keeps the newest getLimit rows per category, ranked by sent. With limit 3 and sent
        // values 50, 40, 30, 20 and 10, the subquery with OFFSET 3 returns 20, so rows with sent
        // <= 20 are deleted and 50, 40 and 30 remain. Rows tied with the offset row's sent value
        // are removed too. A category with no more than limit rows gives a NULL subquery, which
        // deletes nothing.
        String column = "category";
        // The DISTINCT prefix in the projection makes the query return each category value once.
        Cursor cursor = context.getContentResolver().query(MessageUris.getContentUri(context), new String[] { "DISTINCT " + column }, null, null, null);
        if (cursor == null) {
            PLog.e("limitMessages() failed. (Cursor is null)");
            return;
        }
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                // The category is escaped and quoted because it is spliced into the WHERE text
                // rather than bound as an argument.
                String category = DatabaseUtils.sqlEscapeString(String.valueOf(cursor.getString(0)));
                String conditions = String.format("%s=%s AND %s <= (SELECT %s FROM %s WHERE %s=%s ORDER BY %s DESC LIMIT 1 OFFSET %d)",
                        column, category,
                        "sent",
                        "sent",
                        TABLE_NAME,
                        column, category,
                        "sent",
                        MessageLimitConfig.getLimit(context));
                context.getContentResolver().delete(MessageUris.getContentUri(context), conditions, null);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * メッセージの既読済みフラグを更新します。
     *
     * @param context コンテキスト
     * @param id      メッセージID
     * @param isRead  既読済みフラグ
     * @return 常にfalse
     */
    public static boolean updateReadFlag(Context context, String id, int isRead) {
        PLog.d("<MessageProvider> updateReadFlag()");
        String where = "_id" + "=?";
        String[] whereArgs = {id};
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("read", isRead);
        // Only the read column of the row with this _id changes. The resolver's row count is not
        // checked, and false is returned either way.
        resolver.update(MessageUris.getContentUri(context), values, where, whereArgs);
        return false;
    }

    private UriMatcher getUriMatcher() {
        if (null == uriMatcher) {
            // The authority is the host app's package name plus .popinfo. Concurrent first calls
            // may each build a matcher, but the matchers are identical, so whichever one is stored
            // is used.
            String authority =  getContext().getPackageName() + ".popinfo";
            UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
            // 1: メッセージ一覧, 2: ID指定のメッセージ
            matcher.addURI(authority, TABLE_NAME, 1);
            matcher.addURI(authority, TABLE_NAME + "/#", 2);
            uriMatcher = matcher;
        }
        return uriMatcher;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        String id;
        switch (getUriMatcher().match(uri)) {
            case 1:
                count = db.delete(TABLE_NAME, where,
                        whereArgs);
                break;
            case 2:
                // The path segments are the table name and then the ID, so index 1 is the row ID.
                // Any caller condition is wrapped in parentheses and ANDed with the ID match.
                id = uri.getPathSegments().get(1);
                count = db.delete(TABLE_NAME, "_id" + "=" + id
                                + (!TextUtils.isEmpty(where) ? " AND ("
                                + where + ')' : ""),
                        whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Observers of the requested URI are notified even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Only the table URI accepts inserts; a URI with an ID throws IllegalArgumentException.
        switch (getUriMatcher().match(uri)) {
            case 1:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues values;
        if (initialValues != null) {
            // The caller's values are copied, so adding created does not change them.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        Long now = System.currentTimeMillis();
        // created is set to the current time in milliseconds only when the caller did not supply
        // it.
        if (values.containsKey("created") == false) {
            values.put("created", now);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // replace runs INSERT OR REPLACE, so values that carry an existing _id overwrite that row
        // instead of failing. shop is the null-column hack that lets an empty value set still
        // insert a row.
        long rowId = db.replace(TABLE_NAME, "shop", values);
        // replace returns -1 on failure, which becomes an SQLException.
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        Uri rowUri = ContentUris.withAppendedId(MessageUris.getContentUri(getContext()),
                rowId);
        // Observers are notified on the new row's URI, built from MessageUris rather than from the
        // incoming URI.
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public boolean onCreate() {
        // Only the helper is made here. SQLiteOpenHelper opens, creates or upgrades the file on
        // the first getReadableDatabase or getWritableDatabase call.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (getUriMatcher().match(uri)) {
            case 1: {
                qb.setTables(TABLE_NAME);
                break;
            }
            case 2: {
                qb.setTables(TABLE_NAME);
                // For an ID URI the _id match goes into the WHERE clause, and the query builder
                // ANDs it with the caller's selection.
                qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // A null or empty sortOrder falls back to the newest sent first.
        String orderBy =
                TextUtils.isEmpty(sortOrder) ? "sent" + " DESC" : sortOrder;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null,
                null, orderBy);
        // The cursor watches the queried URI, so the notifyChange calls in the write methods reach
        // observers registered on it.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        String id;
        switch (getUriMatcher().match(uri)) {
            case 1:
                count = db.update(TABLE_NAME, values, where, whereArgs);
                break;
            case 2:
                id = uri.getPathSegments().get(1);
                // As in delete, the ID from the path is ANDed with any parenthesized caller
                // condition, and observers of the URI are notified afterwards.
                count = db.update(TABLE_NAME, values, "_id" + "=" + id
                        + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
