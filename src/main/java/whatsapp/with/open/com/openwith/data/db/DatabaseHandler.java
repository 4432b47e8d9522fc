/*
 * Keeps saved phone numbers in one SQLite table with an autoincrement id and a number text column.
 * addNumber inserts a row and deleteNumber removes rows by their text. getAllNumbers reads the
 * rows back ordered by id descending, so the latest insert comes first. Each method opens the
 * database through SQLiteOpenHelper's getWritableDatabase or getReadableDatabase, which run
 * onCreate on first use.
 */
package whatsapp.with.open.com.openwith.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import whatsapp.with.open.com.openwith.data.model.Number;

/**
 * Stores the saved numbers. The autoincrement id keeps the order in which they were added.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for existing databases.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "numbers.db";
    private static final String TABLE_NUMBERS = "numbers";
    private static final String KEY_ID = "id";
    private static final String KEY_NUMBER = "number";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NUMBERS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_NUMBER + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored number rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NUMBERS);
        onCreate(db);
    }

    public void addNumber(Number number) {
        ContentValues values = new ContentValues();
        values.put(KEY_NUMBER, number.getNumber());
        // The table has no unique constraint, so adding a number that is already stored creates a
        // second row with a higher id.
        getWritableDatabase().insert(TABLE_NUMBERS, null, values);
    }

    /**
     * Deletes every row with this number string, since callers pass Number objects they built.
     */
    public void deleteNumber(Number number) {
        getWritableDatabase().delete(TABLE_NUMBERS, KEY_NUMBER + " = ?", new String[]{number.getNumber()});
    }

    /**
     * Returns an ArrayList, newest first.
     */
    public List<Number> getAllNumbers() {
        ArrayList<Number> numbers = new ArrayList<>();
        // Only the number column is selected, so getString(0) reads it. Try-with-resources closes
        // the cursor even if reading throws. An empty table gives an empty list.
        try (Cursor cursor = getReadableDatabase().query(TABLE_NUMBERS, new String[]{KEY_NUMBER},
                null, null, null, null, KEY_ID + " DESC")) {
            while (cursor.moveToNext()) {
                Number number = new Number();
                number.setNumber(cursor.getString(0));
                numbers.add(number);
            }
        }
        return numbers;
    }
}
