/*
 * Keeps quiz results in one SQLite table: a row per result holding language position, language,
 * level and the correct, wrong and total counts, all stored as text. insertResult adds rows, and
 * updateResult rewrites the rows that match a position and language. countResults counts rows for
 * a language and level, and getAllResults returns every row as a ResultItem, highest correct count
 * first. Both query methods reuse the cursor field, and clearResults empties the table and closes
 * the database.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ResultDbHelper extends SQLiteOpenHelper {

    public static final String RESULT_DATABASE_NAME = "learnspoken_db";

    public static final String RESULT_TABLE_NAME = "result_table";
    public static final String RESULT_KEY_ID = "ID";
    public static final String RESULT_LANGUAGE_POSITION = "POSITION";
    public static final String RESULT_LANGUAGE_NAME = "LANGUAGE";
    public static final String RESULT_LEVEL_NAME = "LEVEL";
    public static final String RESULT_CORRECT = "CORRECT_ANSWER";
    public static final String RESULT_WRONG = "WRONG_ANSWER";
    public static final String RESULT_VALUE = "TOTAL_QUESTION";

    /**
     * Reassigned by each query method and closed before that method returns.
     */
    private Cursor cursor;

    public ResultDbHelper(Context context) {
        // Version 1; raising it runs onUpgrade, which drops the table along with all results.
        super(context, RESULT_DATABASE_NAME, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        StringBuilder builder = new StringBuilder();
        // The builder yields: create table result_table (ID INTEGER PRIMARY KEY
        // AUTOINCREMENT,POSITION TEXT,LANGUAGE TEXT,LEVEL TEXT,CORRECT_ANSWER TEXT,WRONG_ANSWER
        // TEXT,TOTAL_QUESTION TEXT).
        builder.append("create table " + RESULT_TABLE_NAME + " ");
        builder.append("(" + RESULT_KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT,");
        // The counts are TEXT, so sorting them as numbers needs the CAST used in getAllResults.
        builder.append(RESULT_LANGUAGE_POSITION + " TEXT,");
        builder.append(RESULT_LANGUAGE_NAME + " TEXT,");
        builder.append(RESULT_LEVEL_NAME + " TEXT,");
        builder.append(RESULT_CORRECT + " TEXT,");
        builder.append(RESULT_WRONG + " TEXT,");
        builder.append(RESULT_VALUE + " TEXT");
        builder.append(")");

        db.execSQL(builder.toString());

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Upgrades discard stored results instead of migrating them.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RESULT_TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public boolean insertResult(String position, String lang, String lvl, String correct, String wrong, String values) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(RESULT_LANGUAGE_POSITION, position);
        contentValues.put(RESULT_LANGUAGE_NAME, lang);
        contentValues.put(RESULT_LEVEL_NAME, lvl);
        contentValues.put(RESULT_CORRECT, correct);
        contentValues.put(RESULT_WRONG, wrong);
        contentValues.put(RESULT_VALUE, values);

        long result = db.insert(RESULT_TABLE_NAME, null, contentValues);

        // insert returns -1 on failure and the new row id otherwise.
        if (result == -1) {
            return false;

        } else {
            return true;
        }

    }

    public boolean updateResult(String position, String lang, String lvl, String correct, String wrong, String values) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(RESULT_LANGUAGE_POSITION, position);
        contentValues.put(RESULT_LANGUAGE_NAME, lang);
        contentValues.put(RESULT_LEVEL_NAME, lvl);
        contentValues.put(RESULT_CORRECT, correct);
        contentValues.put(RESULT_WRONG, wrong);
        contentValues.put(RESULT_VALUE, values);

        // Rows match on position and language only, so every level stored for that pair gets lvl
        // and the given counts. When nothing matches, no row is written and the method still
        // returns true.
        db.update(RESULT_TABLE_NAME, contentValues, "POSITION = ? AND LANGUAGE = ?", new String[] {position,lang});

        return true;
    }

    public int countResults(String lang, String lvl) {
        // Language and level are bound as arguments rather than joined into the SQL text.
        String SELECT_QUERY = "SELECT * FROM " + RESULT_TABLE_NAME + " WHERE "
                + RESULT_LANGUAGE_NAME + " = ? AND " + RESULT_LEVEL_NAME + " = ?";

        // Returns the number of rows whose language and level equal the arguments.
        SQLiteDatabase database = this.getReadableDatabase();
        // bound as text; a null argument matches the literal "null" as before
        cursor = database.rawQuery(SELECT_QUERY, new String[] {String.valueOf(lang), String.valueOf(lvl)});
        while (cursor.moveToNext()) {
            ResultItem item = new ResultItem();

            //get the selected language and level name
            String selectedLang = cursor.getString(cursor.getColumnIndexOrThrow(RESULT_LANGUAGE_NAME));
            String selectedLevel = cursor.getString(cursor.getColumnIndexOrThrow(RESULT_LEVEL_NAME));

            item.setLanguage(selectedLang);
            item.setLevel(selectedLevel);
        }
        cursor.close();
        return cursor.getCount();
    }

    public List<ResultItem> getAllResults()

    {
        List<ResultItem> resultList = new ArrayList<>();

        SQLiteDatabase database = this.getWritableDatabase();

        // With the CAST, '10' sorts before '9' in descending order; compared as text, '9' would
        // come first.
        cursor = database.rawQuery("select * from " + RESULT_TABLE_NAME + " " + " ORDER BY CAST(" + RESULT_CORRECT + " AS INTEGER) DESC " + " ;", null);

        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {
            ResultItem item = new ResultItem();
            String languagePosition = cursor.getString(cursor.getColumnIndexOrThrow(RESULT_LANGUAGE_POSITION));
            String language = cursor.getString(cursor.getColumnIndexOrThrow(RESULT_LANGUAGE_NAME));
            String level = cursor.getString(cursor.getColumnIndexOrThrow(RESULT_LEVEL_NAME));
            String correct = cursor.getString(cursor.getColumnIndexOrThrow(RESULT_CORRECT));
            String wrong = cursor.getString(cursor.getColumnIndexOrThrow(RESULT_WRONG));
            String months = cursor.getString(cursor.getColumnIndexOrThrow(RESULT_VALUE));

            item.setPosition(languagePosition);
            item.setLanguage(language);
            item.setLevel(level);
            item.setCorrectAnswer(correct);
            item.setWrongAnswer(wrong);
            item.setTotalQuestion(months);
            buffer.append(item);
            resultList.add(item);
        }
        cursor.close();

        return resultList;
    }

    public void clearResults() {

        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table.
        db.delete(ResultDbHelper.RESULT_TABLE_NAME,null,null);
        // Once the database is closed, the next getWritableDatabase or getReadableDatabase call
        // reopens it.
        db.close();
    }

}
