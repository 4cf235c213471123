package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * SQLite store of user accounts. Passwords are kept only as hashes made by hashPassword.
 */
public class UserDbHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME = "UserManager.db";
    //Add your tables here
    public static final String TABLE_USER = "user";
    //Add User Table Columns name
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_USER_EMAIL = "user_email";
    public static final String COLUMN_USER_NAME = "user_name";
    public static final String COLUMN_USER_PASSWORD = "user_password";
    /**
     * There is no unique constraint on the e-mail, so inserting the same address twice stores two
     * rows.
     */
    public static final String COLUMN_USER_IMAGE = "user_image";
    //Add create and Drop table statement here
    private String createTableSql = "CREATE TABLE " + TABLE_USER + "(" + COLUMN_USER_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_USER_NAME +" TEXT,"
            + COLUMN_USER_EMAIL + " TEXT," + COLUMN_USER_PASSWORD + " TEXT,"
            + COLUMN_USER_IMAGE + " TEXT" + ")";
    private String dropTableSql  = "DROP TABLE IF EXISTS " + TABLE_USER;

    public UserDbHelper(Context context){
        // Raising DATABASE_VERSION runs onUpgrade, which drops all users.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL(dropTableSql);
        onCreate(sqLiteDatabase);
    }

    public void insertUser(UserItem user){
        //Open connection to write data
        SQLiteDatabase db = this.getWritableDatabase();

        //Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_NAME, user.getName());
        values.put(COLUMN_USER_EMAIL, user.getEmail());
        // The e-mail is the salt, so it must later be given exactly as stored here for the
        // credentials to match.
        values.put(COLUMN_USER_PASSWORD, hashPassword(user.getEmail(), user.getPassword()));
        values.put(COLUMN_USER_IMAGE, user.getImage());

        //Insert user records
        db.insert(TABLE_USER,null,values);
        // Each call opens and closes the database, so it must not be used while another call on
        // this helper still has it open.
        db.close();
    }

    public boolean emailExists(String email){
        //Open connection to read user
        SQLiteDatabase db = this.getReadableDatabase();

        //Specify user columns
        String[] columns = {
                COLUMN_USER_ID
        };

        //Specify criteria to match
        String select = COLUMN_USER_EMAIL + " = ?";
        //Specify variables to insert into criteria
        String[] selectArg = { email };

        //Query the user table
        Cursor cursor = db.query(TABLE_USER,
                columns,
                select,
                selectArg,
                null,
                null,
                null);

        //read cursor to get user matching the email
        int countCursor = cursor.getCount();

        cursor.close();
        db.close();

        if(countCursor > 0)
            return true;
        else
            return false;
    }

    /**
     * The password is hashed with the e-mail given here and compared with the stored hash; the
     * match is case-sensitive, so a different case of the same e-mail fails.
     */
    public boolean checkCredentials(String email, String password){
        //Open connection to read user
        SQLiteDatabase db = this.getReadableDatabase();

        //Specify user columns
        String[] columns = {
                COLUMN_USER_ID
        };

        //Specify criteria to match
        String select = COLUMN_USER_EMAIL + " = ? AND " + COLUMN_USER_PASSWORD + " = ?";
        //Specify variables to insert into criteria
        String[] selectArg = { email, hashPassword(email, password) };

        //Query the user table
        Cursor cursor = db.query(TABLE_USER,
                columns,
                select,
                selectArg,
                null,
                null,
                null);

        //read cursor to get user matching the select args
        int countCursor = cursor.getCount();

        cursor.close();
        db.close();

        if(countCursor > 0)
            return true;
        else
            return false;
    }

    // Only a PBKDF2 hash of the password is stored, salted with the user's e-mail, so the same
    // e-mail and password give the same value to compare.
    private static String hashPassword(String email, String password) {
        try {
            // 10000 iterations and a 256-bit key give 32 bytes, which encode to 44 Base64
            // characters. A null e-mail or password throws here.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), email.getBytes(StandardCharsets.UTF_8), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Thrown only when the platform lacks the PBKDF2 algorithm.
            throw new IllegalStateException(e);
        }
    }

    public void deleteAllUsers(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_USER,null,null);
        db.close();
    }

}
