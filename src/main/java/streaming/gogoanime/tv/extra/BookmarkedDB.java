/*
 * Keeps a local SQLite table of bookmarked titles, keyed by an int id that the caller supplies.
 * SQLiteOpenHelper calls onCreate to build the table on first open. Any schema version change,
 * upward or downward, drops the table and rebuilds it empty, so stored bookmarks are lost.
 * isFavorised looks a row up by id, FavoriseIt inserts one and RemoveFavorite deletes by id, each
 * opening the database through the helper when called.
 */
package streaming.gogoanime.tv.extra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BookmarkedDB extends SQLiteOpenHelper {


    //class fields
    public static final String TABLE_NAME = "favorite";
    public static final String _ID = "anime_id";
    public static final String COLUMN_SLUG = "slug";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_RELEASED = "released";
    public static final String COLUMN_POSTER = "poster";


    private static final String SQL_CREATE_BOOKMARKS =
            "CREATE TABLE " + TABLE_NAME + " ( " +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_SLUG + " TEXT," +
                    COLUMN_TITLE + " TEXT," +
                    COLUMN_RELEASED + " TEXT," +
                    COLUMN_POSTER + " TEXT)";


    private static final String SQL_DELETE_BOOKMARKS =
            "DROP TABLE IF EXISTS " + TABLE_NAME;


    public BookmarkedDB(Context context) {
        // Version 1; changing this number routes the next open through onUpgrade or onDowngrade,
        // both of which empty the table.
        super(context, "sdfsdfsd.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_BOOKMARKS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_BOOKMARKS);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws, so a downgrade reuses the
        // drop-and-recreate path instead.
        onUpgrade(db, oldVersion, newVersion);
    }

    public boolean isFavorised(int id) {
        // id is an int, so it concatenates as a plain number, e.g. 42 gives "select * from
        // favorite where anime_id = 42".
        Cursor cursor = getReadableDatabase().rawQuery("select * from " + TABLE_NAME + " where " + _ID + " = " + id, null);
        try {
            if (cursor != null) cursor.moveToFirst();
            // True when at least one row matched; the cursor is closed on both branches before
            // returning.
            if (!cursor.isAfterLast() && cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } catch (Exception ex) {
            // Any exception is logged under the tag "anime" and the method falls through to false.
            Log.e("anime", ex.getMessage());
        }
        return false;
    }


    public boolean FavoriseIt(int anime_id, String slug, String title, String poster, String released) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(_ID, anime_id);
        cv.put(COLUMN_SLUG, slug);
        cv.put(COLUMN_TITLE, title);
        cv.put(COLUMN_RELEASED, released);
        cv.put(COLUMN_POSTER, poster);

        // insert returns -1 on failure, for example when anime_id is already present, since it is
        // the primary key; FavoriseIt then reports false.
        long result = db.insert(TABLE_NAME, null, cv);
        return result != -1;
    }

    public boolean RemoveFavorite(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // True only if a row with that id existed and was removed.
        int deleted = db.delete(TABLE_NAME, _ID + "=" + id, null);
        return deleted > 0;
    }

}
