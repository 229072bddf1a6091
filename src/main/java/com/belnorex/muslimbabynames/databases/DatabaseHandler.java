/*
 * Keeps the app's name lists in a local SQLite database with five tables that share one six-column
 * layout: id, English name, English meaning, gender, Urdu-side name and meaning. Each add method
 * opens the database for writing, inserts one row and then closes the connection. Each query
 * method reads rows by column position into NameModel objects and returns a list, which is empty
 * but never null when nothing matches. The two search methods run the same prefix pattern against
 * two tables in turn and join the results into one list.
 */
package com.belnorex.muslimbabynames.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnorex.muslimbabynames.NameModel.NameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper opens the database lazily, so onCreate or onUpgrade runs on the first
 * getWritableDatabase call and not in the constructor.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "nameManager";
    // Table names
    private static final String TABLE_CONTACTS = "NameMeanings";
    /**
     * Every table below is created with the same columns, so any NameModel can be read from any of
     * them with the same column indices.
     */
    private static final String TABLE_BoyNames = "BoyNames";
    private static final String TABLE_FavNames = "FavNames";
    private static final String TABLE_PopGrlNames = "PopGrlNames";
    private static final String TABLE_PopBoyNames = "PopBoyNames";

    // Table column names
    private static final String KEY_ID = "id";
    /**
     * The readers use getString(1) to getString(5), so the column order in the CREATE statements
     * must stay EName, EMeaning, Gender, UName, UMeaning after id.
     */
    private static final String KEY_NAME = "EName";
    private static final String KEY_Emeaning = "EMeaning";
    private static final String KEY_Gender = "Gender";
    private static final String KEY_UName = "UName";
    private static final String KEY_Umeaning = "UMeaning";

    /**
     * Passing a null CursorFactory makes queries return the default SQLite cursor.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is INTEGER PRIMARY KEY and the inserts never set it, so SQLite assigns
        // each new row an id one above the largest existing one, for example 1, 2, 3 in an empty
        // table.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_Emeaning + " TEXT," + KEY_Gender + " TEXT," + KEY_UName + " TEXT," + KEY_Umeaning + " TEXT" + ")";
        String CREATE_BOYNAME_TABLE = "CREATE TABLE " + TABLE_BoyNames + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_Emeaning + " TEXT," + KEY_Gender + " TEXT," + KEY_UName + " TEXT," + KEY_Umeaning + " TEXT" + ")";
        String CREATE_FAVNAME_TABLE = "CREATE TABLE " + TABLE_FavNames + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_Emeaning + " TEXT," + KEY_Gender + " TEXT," + KEY_UName + " TEXT," + KEY_Umeaning + " TEXT" + ")";
        String CREATE_PopBoyNAME_TABLE = "CREATE TABLE " + TABLE_PopBoyNames + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_Emeaning + " TEXT," + KEY_Gender + " TEXT," + KEY_UName + " TEXT," + KEY_Umeaning + " TEXT" + ")";
        String CREATE_PopGrlNames_TABLE = "CREATE TABLE " + TABLE_PopGrlNames + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_Emeaning + " TEXT," + KEY_Gender + " TEXT," + KEY_UName + " TEXT," + KEY_Umeaning + " TEXT" + ")";
        // All five CREATE statements run inside the helper's onCreate transaction, so if one
        // fails, none of the tables is kept.
        db.execSQL(CREATE_CONTACTS_TABLE);
        db.execSQL(CREATE_BOYNAME_TABLE);
        db.execSQL(CREATE_FAVNAME_TABLE);
        db.execSQL(CREATE_PopBoyNAME_TABLE);
        db.execSQL(CREATE_PopGrlNames_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // IF EXISTS lets this run even when a table was never created, and onCreate then rebuilds
        // all five tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BoyNames);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FavNames);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PopGrlNames);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PopBoyNames);
        // Create tables again
        onCreate(db);
    }

    // Adding new contact
    public void addContact(String Enam, String Emeaning, String Gender, String Uname, String Umeaning) {
        // On first use this call creates the database file and runs onCreate before the insert.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, Enam);
        values.put(KEY_Emeaning, Emeaning);
        values.put(KEY_Gender, Gender);
        values.put(KEY_UName, Uname);
        values.put(KEY_Umeaning, Umeaning);
        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        // Closing here means the next call to getWritableDatabase opens a new connection. The row
        // id returned by insert, or -1 if the insert failed, is not kept, so callers cannot tell
        // whether the row was stored.
        db.close(); // Closing database connection
    }

    /**
     * Returns every row of NameMeanings with no ORDER BY, so the list follows whatever order
     * SQLite returns, and an empty table gives an empty list.
     */
    public List<NameModel> getAllContacts() {
        List<NameModel> contactList = new ArrayList<NameModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        // A writable connection is opened only to read, and it stays open after the method
        // returns; only the cursor is closed.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst returning false skips this loop for an empty result. Otherwise the
            // do-while reads the first row before moveToNext moves on.
            do {
                NameModel name = new NameModel();
                // Index 0 is id and is skipped, so NameModel gets no id. A NULL column reads as
                // null here.
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        // Closing the cursor frees its result window. The database handle is left open for later
        // calls.
        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * Prefix match on English name. For qname "Ah" the pattern is "Ah%", which matches "Ahmed"
     * and, because SQLite LIKE ignores ASCII case by default, "ahsan" too.
     */
    public List<NameModel> getContacts(String qname) {
        List<NameModel> contactList = new ArrayList<NameModel>();

        SQLiteDatabase db = this.getWritableDatabase();
        // The pattern is bound as a parameter, so quotes in qname are not parsed as SQL. Any % or
        // _ typed by the user still acts as a LIKE wildcard, and an empty qname gives "%", which
        // matches every non-null name.
        String[] paramVal = {qname + "%"};
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTACTS + " WHERE EName like ?", paramVal);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    // ******************* Start of BoyNames Table Query *****************//
    // Adding new boy name
    public void addBoyNames(String Enam, String Emeaning, String Gender, String Uname, String Umeaning) {
        // Same insert steps as addContact but into BoyNames, with the same argument order of name,
        // meaning, gender, Urdu name, Urdu meaning.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, Enam);
        values.put(KEY_Emeaning, Emeaning);
        values.put(KEY_Gender, Gender);
        values.put(KEY_UName, Uname);
        values.put(KEY_Umeaning, Umeaning);

        // Inserting Row
        db.insert(TABLE_BoyNames, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Like getAllContacts but over BoyNames, again with no ORDER BY.
     */
    public List<NameModel> getAllBoyNames() {
        List<NameModel> contactList = new ArrayList<NameModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BoyNames;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * Same prefix search as getContacts but over BoyNames only. getSearchBoyName runs this query
     * and then adds the popular boy names.
     */
    public List<NameModel> getBoyName(String qname) {
        List<NameModel> contactList = new ArrayList<NameModel>();

        SQLiteDatabase db = this.getWritableDatabase();
        String[] paramVal = {qname + "%"};
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_BoyNames + " WHERE EName like ?", paramVal);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    // ******************* Start of FavNames Table Query *****************//
    // THIS IS FOR FAV NAMES
    public void addFavName(String Enam, String Emeaning, String Gender, String Uname, String Umeaning) {
        // Favourites are plain inserts with no unique constraint on EName, so adding the same name
        // twice stores two rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, Enam);
        values.put(KEY_Emeaning, Emeaning);
        values.put(KEY_Gender, Gender);
        values.put(KEY_UName, Uname);
        values.put(KEY_Umeaning, Umeaning);
        // Inserting Row
        db.insert(TABLE_FavNames, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Unlike the NameMeanings and BoyNames readers, this query sorts favourites by English name
     * using SQLite's default binary collation, so upper-case names sort before lower-case ones.
     */
    public List<NameModel> getAllFavName() {
        List<NameModel> contactList = new ArrayList<NameModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FavNames + " order by EName";

        // The cursor is closed below but this connection is not.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * Prefix search over favourites, with the same pattern rules as getContacts, and no ORDER BY.
     */
    public List<NameModel> getFavName(String qname) {
        List<NameModel> contactList = new ArrayList<NameModel>();

        SQLiteDatabase db = this.getWritableDatabase();
        String[] paramVal = {qname + "%"};
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_FavNames + " WHERE EName like ?", paramVal);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    // Deleting favourite names with the given English name
    public void deleteFavName(String no) {
        // Deletes every favourite row whose EName equals the argument exactly, so duplicates added
        // by addFavName all go at once. The = test is case-sensitive, unlike the LIKE searches.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FavNames, KEY_NAME + " = ?", new String[]{String.valueOf(no)});
        // The connection is closed as in the add methods. The count of deleted rows returned by
        // delete is not used.
        db.close();
    }

    // ******************* Search start *****************//
    public List<NameModel> getSearchName(String qname) {
        // Searches girl names in two places with one pattern: NameMeanings first, then
        // PopGrlNames. Both sets of results go into one list, so a name present in both tables
        // appears twice.
        List<NameModel> contactList = new ArrayList<NameModel>();

        SQLiteDatabase db = this.getWritableDatabase();
        String[] paramVal = {qname + "%"};
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTACTS + " WHERE EName like ?", paramVal);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // paramVal is reused so both tables are matched against the same prefix. The first cursor
        // has already been closed before this one opens.
        Cursor cursor1 = db.rawQuery("SELECT * FROM " + TABLE_PopGrlNames + " WHERE EName like ?", paramVal);
        // looping through all rows and adding to list
        if (cursor1.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor1.getString(1));
                name.setEmeaning(cursor1.getString(2));
                name.setGender(cursor1.getString(3));
                name.setUname(cursor1.getString(4));
                name.setUmeaning(cursor1.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        // The list holds all NameMeanings matches in table order, followed by all PopGrlNames
        // matches, and the two parts are not sorted together.
        return contactList;
    }

    /**
     * Boy-name counterpart of getSearchName: BoyNames rows come first, then PopBoyNames rows, with
     * duplicates kept.
     */
    public List<NameModel> getSearchBoyName(String qname) {
        List<NameModel> contactList = new ArrayList<NameModel>();

        SQLiteDatabase db = this.getWritableDatabase();
        String[] paramVal = {qname + "%"};
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_BoyNames + " WHERE EName like ?", paramVal);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // This runs on the same open connection with the same bound prefix. An empty PopBoyNames
        // table adds nothing to the list.
        Cursor cursor1 = db.rawQuery("SELECT * FROM " + TABLE_PopBoyNames + " WHERE EName like ?", paramVal);
        // looping through all rows and adding to list
        if (cursor1.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor1.getString(1));
                name.setEmeaning(cursor1.getString(2));
                name.setGender(cursor1.getString(3));
                name.setUname(cursor1.getString(4));
                name.setUmeaning(cursor1.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        return contactList;
    }
    // ******************* Search end *****************//

    // ******************* Start of Popular Tables Query *****************//
    // Adding new popular boy name
    public void addPopBoyName(String Enam, String Emeaning, String Gender, String Umeaning, String Uname) {
        // In this method the Urdu meaning parameter comes before the Urdu name, the reverse of
        // addContact, addBoyNames and addFavName. Callers must pass the values in this order, or
        // they will be stored in swapped columns.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, Enam);
        values.put(KEY_Emeaning, Emeaning);
        values.put(KEY_Gender, Gender);
        values.put(KEY_UName, Uname);
        values.put(KEY_Umeaning, Umeaning);

        // Inserting Row
        db.insert(TABLE_PopBoyNames, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns every popular boy name sorted by English name. This table is only read here and in
     * getSearchBoyName.
     */
    public List<NameModel> getAllPopBoyName() {
        List<NameModel> contactList = new ArrayList<NameModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PopBoyNames + " order by EName";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * Same parameter order as addPopBoyName, with Umeaning before Uname, writing into PopGrlNames.
     */
    public void addPopGrlName(String Enam, String Emeaning, String Gender, String Umeaning, String Uname) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, Enam);
        values.put(KEY_Emeaning, Emeaning);
        values.put(KEY_Gender, Gender);
        values.put(KEY_UName, Uname);
        values.put(KEY_Umeaning, Umeaning);

        // Inserting Row
        db.insert(TABLE_PopGrlNames, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns every popular girl name sorted by English name. An empty table gives an empty list.
     */
    public List<NameModel> getAllPopGrlName() {
        List<NameModel> contactList = new ArrayList<NameModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PopGrlNames + " order by EName";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NameModel name = new NameModel();
                name.setName(cursor.getString(1));
                name.setEmeaning(cursor.getString(2));
                name.setGender(cursor.getString(3));
                name.setUname(cursor.getString(4));
                name.setUmeaning(cursor.getString(5));
                // Adding NameModel to list
                contactList.add(name);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed here; the connection from getWritableDatabase stays open for
        // the next call.
        cursor.close();
        // return contact list
        return contactList;
    }
    // ******************* Popular Tables end *****************//
}
