/*
 * Records which episode slugs have been opened, in a separate SQLite database whose one table
 * holds auto-numbered rows, each with a slug. isExplored checks for a row with a given slug and
 * ExploreIt appends one. Nothing here stops the same slug being stored twice, and isExplored is
 * true as soon as one copy exists. Any schema version change drops and recreates the table,
 * emptying the history.
 */
package streaming.gogoanime.tv.extra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDB extends SQLiteOpenHelper {


    //class fields
    public static final String TABLE_NAME = "history";
    public static final String _Id = "id";
    public static final String COLUMN_SLUG = "slug";

    private static final String SQL_CREATE_HISTORY =
            "CREATE TABLE " + TABLE_NAME + " ( " +
                    _Id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_SLUG + " TEXT)";


    private static final String SQL_DELETE_HISTORY =
            "DROP TABLE IF EXISTS " + TABLE_NAME;


    public HistoryDB(Context context) {
        super(context, "eps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_HISTORY);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    public boolean isExplored(String slug) {
        // The slug is bound as a query argument rather than joined into the SQL; String.valueOf
        // turns a null slug into the text "null".
        Cursor cursor = getReadableDatabase().rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_SLUG + " = ?", new String[]{String.valueOf(slug)});
        try {
            if (cursor != null) cursor.moveToFirst();
            if (!cursor.isAfterLast() && cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
            }
        } catch (Exception ignored) {

        }
        return false;
    }


    public boolean ExploreIt(String ep_slug) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_SLUG, ep_slug);

        // The id is left out so SQLite assigns the next number; insert gives -1 on failure, making
        // the result false.
        long result = db.insert(TABLE_NAME, null, cv);
        return result != -1;
    }

}
