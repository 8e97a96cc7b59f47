/*
 * Manages the app's SQLCipher-encrypted local database. On first run it creates an empty encrypted
 * file and overwrites it with a prebuilt copy from the assets. On an upgrade it holds personal
 * notes and activation rows in memory, rebuilds the file the same way, then uploads the notes to
 * Firebase when a user is signed in and writes the activation statuses back. The installed schema
 * version is kept in default SharedPreferences and compared with DATABASE_VERSION to choose
 * between these paths. Each method that runs SQL opens the database through the static instance
 * with the static DbPassword, works on one table and closes the connection before returning, so
 * getInstance must have run first.
 */
package com.example.futoapp200.Models.DbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.Test.test_model;
import com.example.futoapp200.Models.activation_model;
import com.example.futoapp200.Models.notification_row_model;
import com.example.futoapp200.Models.spinner_select_course_model;
import com.example.futoapp200.R;
import com.example.futoapp200.notification.NotificationModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * SQLCipher helper whose onCreate and onUpgrade only recompute DbPassword. The schema and data
 * come from the asset file copied by createDatabase, not from SQL run here.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * Last helper built by getInstance. Query methods call getWritableDatabase on this field
     * rather than on this. A DbHelper made with new therefore works through whichever helper
     * getInstance created most recently, and fails with a NullPointerException if getInstance was
     * never called.
     */
    private static DbHelper instance;

    /**
     * Used both for the device path in checkExistingDb and copyDatabase and for the asset path
     * "databases/"+DbName, so the bundled asset must carry this same name.
     */
    private static String DbName="futo200.db";//application database name

    /**
     * Ends with a slash because the file name is appended directly in checkExistingDb,
     * copyDatabase and openDatabase.
     */
    private String DbPath;//application database path
    /**
     * Read only by getPwd, at indices 2, 3 and 5. The array has 13 slots, so those indices stay in
     * range.
     */
    int[] codesA={0,0,0,0,0,0,0,0,0,0,0,0,0};//password key combination
    /**
     * Read only by getPwd, at indices 4, 6, 7 and 9 of its 11 slots.
     */
    int[] codesB={0,0,0,0,0,0,0,0,0,0,0};//password key combination
    /**
     * Compared in createDatabase with the version kept in SharedPreferences. Raising it makes an
     * existing install rebuild its database from the asset on the next createDatabase call. It is
     * also the value stored after every successful copy.
     */
    private static final int DATABASE_VERSION = 14;

    /**
     * Holds the connection opened by the most recent query method or by openDatabase. Query
     * methods close it before returning, and close() closes it again if it is still set.
     */
    private SQLiteDatabase database;

    private Context mcontext;

    /**
     * Static, so every helper instance shares one key. It is recomputed in the constructor,
     * createDatabase, openDatabase, onCreate and onUpgrade. Both parts come from fixed inputs, so
     * each recomputation yields the same string.
     */
    public static String DbPassword;//application database password



    /**
     * Set from SharedPreferences in the upgrade branch of createDatabase and compared there with
     * DATABASE_VERSION.
     */
    int version;

    /*variables to hold application already installed data base contents prior to updating*/
    private List<spinner_select_course_model> copiedOldNote=new ArrayList<>();
    /**
     * Both lists are filled from the old file by copyDatabaseRecordsBeforeDeleting and read by
     * InsertDatabaseRecordsCopiedBeforeDeletingOldDB. They carry data only between those two steps
     * of one createDatabase call.
     */
    private List<activation_model> copiedOldActivationRecords=new ArrayList<>();


    /**
     * Passes DATABASE_VERSION to the SQLCipher helper, works out the directory holding the file,
     * and primes DbPassword. This gives query methods a key even if createDatabase is never
     * called.
     */
    public DbHelper(Context context) {
        super(context, DbName, null, DATABASE_VERSION);

        // API 17 and later read the data directory from ApplicationInfo. Older devices fall back
        // to the conventional /data/data/<package>/databases/ layout.
        if(Build.VERSION.SDK_INT>=17){
            //dataDir holds the data directory of the installed application
            DbPath=context.getApplicationInfo().dataDir+"/databases/";
        }else{
            DbPath="/data/data/"+context.getPackageName()+"/databases/";
        }

        mcontext=context;

        // Five characters from the seeded generator, followed by the seven characters built by
        // getPwd.
        DbPassword=generateRandomString(5)+getPwd();

    }

    /**
     * Builds a fresh helper on every call and replaces the static instance with it. Callers never
     * share a helper object, but they do share the static field that all queries go through.
     */
    public static synchronized DbHelper getInstance(Context context){
        instance= new DbHelper(context);
        return instance;
    }

    //method to create and copy the database
    public void createDatabase() throws IOException {

//Generate application database passsword
        DbPassword = generateRandomString(5) + getPwd();
        boolean dbExist;
        // Only the file's presence on disk decides the path taken. A file left empty by a failed
        // copy still counts as existing.
        dbExist = checkExistingDb();//check if database already exists


        // First run. The SQLCipher native libraries must be loaded before any encrypted database
        // is opened, so loadLibs comes before getReadableDatabase.
        if (!dbExist) {
            //load the sqlcipher library before using it
            SQLiteDatabase.loadLibs(mcontext);
            // Opening with the key creates the empty file and its directory. close() then releases
            // it, so copyDatabase can overwrite the file while nothing holds it open.
            getReadableDatabase(DbPassword);//create the empty database
            this.close();
            try {
                // Replaces the empty file with the prebuilt asset. The asset must already be
                // encrypted with DbPassword for later opens to succeed.
                copyDatabase();
            } catch (Exception e) {
                //copy failures are ignored
            }
        } else {
            // getStoredDatabaseversion returns DATABASE_VERSION when nothing was stored. An
            // install that has a file but no stored version is therefore treated as current and
            // left untouched.
            version=getStoredDatabaseversion();
            // Example: a stored 13 against DATABASE_VERSION 14 triggers the rebuild, while a
            // stored 14 or higher skips it.
            if (DATABASE_VERSION > version) {// Update database if current db version > installed app db version
                //Save down old database data into memory variables
                copyDatabaseRecordsBeforeDeleting();
//Delete the old database
                mcontext.deleteDatabase(DbName);
//......................Now Create new database
//load the sqlcipher library before using it
                SQLiteDatabase.loadLibs(mcontext);
                // The old rows must already be in memory before deleteDatabase removes the file
                // above. This repeats the first-run steps: create an empty encrypted file, close
                // it, copy the asset. The saved rows are written only after the copy, so they land
                // in the new file.
                getReadableDatabase(DbPassword);//create the empty database
                this.close();
                try {
                    copyDatabase();
                } catch (Exception e) {
                    //copy failures are ignored
                }
//Restore Copied Data from app memory to the newly created database
                InsertDatabaseRecordsCopiedBeforeDeletingOldDB();

            }
        }
    }

    /*Method to insert copied data to the newly created database*/
    private void InsertDatabaseRecordsCopiedBeforeDeletingOldDB() {
        //back up old personal notes to Firebase
        for(int i=0;i<copiedOldNote.size();i++){
            // Each note is read from the in-memory copy. Notes are not written back into the new
            // local database; they are only passed to uploadData.
            String note=copiedOldNote.get(i).getNote();
            String TimeStamp=copiedOldNote.get(i).getTimestamp();
            String Coursecode=copiedOldNote.get(i).getCourseCode();
            // The course code goes into uploadData's note_title parameter and the note text into
            // note_description. The Firebase entry therefore stores them under "noteTitle" and
            // "noteDescription".
            uploadData(Coursecode, note, TimeStamp,mcontext);
        }
        //restore activation records
        for(int i=0;i<copiedOldActivationRecords.size();i++){
            // ActivationStatus and _Id are read as fields directly, not through getters. They are
            // the only two values the restore uses.
            String status=copiedOldActivationRecords.get(i).ActivationStatus;
            int Id=copiedOldActivationRecords.get(i)._Id;
            // Writes the old status onto the row with the same _Id in the freshly copied table. An
            // Id with no row in the new table updates nothing, and rows new in this version keep
            // the status shipped in the asset.
            restoreActivationForAll(Id,status);
        }
    }

    /**
     * Runs against the old file before it is deleted. Notes are read first, then activation rows,
     * each through a fresh helper from getInstance.
     */
    private void copyDatabaseRecordsBeforeDeleting() {
         retriveAllPersonalNote();
         retriveActivationPlans();
    }

    /**
     * Replaces the list wholesale with every note in the old file.
     */
    private void retriveAllPersonalNote() {
        copiedOldNote=DbHelper.getInstance(mcontext).retrivePersonalNote();
    }

    /**
     * Replaces the list with every courseactivation row of the old file, including columns the
     * restore later ignores.
     */
    private void retriveActivationPlans() {
        copiedOldActivationRecords=DbHelper.getInstance(mcontext).retriveActivationItem();
    }

    //check database pre-exists
    private boolean checkExistingDb(){
        // Checks the path computed in the constructor rather than asking Context for the database
        // path.
        File db= new File(DbPath+DbName);
        return db.exists();
    }
    //copy database from assets to the device's generated database path

    private void copyDatabase(){
        // Streams the asset into the file created by createDatabase. Both version keys are written
        // only after the whole copy finishes without an exception.
        try{
            //open application database file from /assets folder as a stream
            InputStream dbInput=mcontext.getAssets().open("databases/"+DbName);

            //path to the database's placement in the application
            String outputFile=DbPath+DbName;

            //open stream to the empty database file in the device's system
            OutputStream dbOutput=new FileOutputStream(outputFile);

            //populate db chunk by chunk
            byte[] buffer=new byte[1025];
            int dbLength;
            // read returns -1 at end of stream, which ends the loop. Each positive count is
            // written exactly, so the last partial chunk is not padded.
            while ((dbLength=dbInput.read(buffer)) > 0){
                dbOutput.write(buffer,0,dbLength);
            }
            //close input and output streams
            dbOutput.flush();
            dbOutput.close();
            dbInput.close();
            // Both the schema version and the activation version keys get DATABASE_VERSION after a
            // copy, so the next createDatabase sees the install as current.
            StoreDatabaseversion(DATABASE_VERSION);
            StoreActivationVersion(DATABASE_VERSION);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * apply() writes to disk asynchronously, but the in-memory preferences are updated at once.
     * getStoredDatabaseversion in the same process sees the new value immediately.
     */
    private void StoreDatabaseversion(int version) {
        SharedPreferences mSharedPreference= PreferenceManager.getDefaultSharedPreferences(mcontext);
        SharedPreferences.Editor editor=mSharedPreference.edit();
        editor.putInt(mcontext.getString(R.string.DBVersion),version);
        editor.apply();
    }

    /**
     * Stores the version under the key from R.string.Activation_update, separate from the schema
     * version key. Nothing in this class reads it back.
     */
    private void StoreActivationVersion(int version) {
        SharedPreferences mSharedPreference= PreferenceManager.getDefaultSharedPreferences(mcontext);
        SharedPreferences.Editor editor=mSharedPreference.edit();
        editor.putInt(mcontext.getString(R.string.Activation_update),version);
        editor.apply();
    }

    /**
     * Defaults to DATABASE_VERSION rather than 0, so a missing key never triggers an upgrade.
     */
    private int getStoredDatabaseversion() {
        SharedPreferences mSharedPreference= PreferenceManager.getDefaultSharedPreferences(mcontext);
        return mSharedPreference.getInt(mcontext.getString(R.string.DBVersion),DATABASE_VERSION);
    }


    /**
     * Opens the file directly rather than through the helper, and keeps the handle in the database
     * field.
     */
    public boolean openDatabase()throws SQLiteException {
        DbPassword=generateRandomString(5)+getPwd();
        String path=DbPath+DbName;
        // CREATE_IF_NECESSARY makes an empty file if none exists. A true result only means a
        // handle was returned, not that the asset was copied.
        database=SQLiteDatabase.openDatabase(path,DbPassword,null,SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }

    /**
     * The file is supplied by copyDatabase, so no tables are created here; only the shared key is
     * refreshed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        DbPassword=generateRandomString(5)+getPwd();
    }

    /**
     * Version changes are handled by createDatabase deleting and recopying the file, so nothing is
     * migrated here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DbPassword=generateRandomString(5)+getPwd();
    }

    /**
     * Closes the connection held in the database field, if any, before the helper's own connection
     * is closed.
     */
    @Override
    public synchronized void close() {
        if(database != null){
            database.close();
        }

        // Releases the connection opened through getReadableDatabase or getWritableDatabase on
        // this helper.
        super.close();

    }

    //method to create a new row for bookmaks
    public int addTobookmark(String question, String year, String option1, String option2, String option3, String option4, String option5, int ans, String Topic, String Solution,String Type,String Course,String Test,int QuestionID){
        // Returns 1 without inserting when a Type "O" or "M" bookmark with a null Test already
        // exists for the same QuestionID, Course and Type. Otherwise it inserts and returns 0.
        // Type "T" and non-null-Test bookmarks skip the check, so calling twice gives two rows.
        String query = null;
        // Uses the key in DbPassword, which must match the key the copied asset is encrypted with.
        database = instance.getWritableDatabase(DbPassword);
//Insert the bookmark into the bookmark sheet if the test variable isn't null
        if(Test != null){
            // All three branches build the same fourteen-column insert. Placeholders are bound in
            // column order, with ans and QuestionID bound as integers.
            if(Type.equals("O")){
                query = "INSERT INTO BookMarks " +
                        "(Question,Year,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Topic," +
                        "Solution,Type,Course,Test, QuestionID) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }else if(Type.equals("T")){
                query = "INSERT INTO BookMarks " +
                        "(Question,Year,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Topic," +
                        "Solution,Type,Course,Test, QuestionID) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }else if(Type.equals("M")){
                query = "INSERT INTO BookMarks " +
                        "(Question,Year,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Topic," +
                        "Solution,Type,Course,Test, QuestionID) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            // Test is bound as given, so any non-null value is stored in the Test column
            // unchanged.
            database.execSQL(query, new Object[]{question, year, option1, option2, option3, option4, option5, ans, Topic, Solution, Type, Course, Test, QuestionID});
        }else {
            // Only types "O" and "M" get the duplicate check. It matches rows whose Test is NULL,
            // the same null Test about to be stored.
            if(Type.equals("O") || Type.equals("M")){
                String checkSql="SELECT * FROM BookMarks WHERE " +
                        "QuestionID=? AND Course=? " +
                        "AND Type=? AND Test ISNULL LIMIT 1";
                database = instance.getWritableDatabase(DbPassword);
                // With LIMIT 1 the count is either 0 or 1.
                Cursor cursor=database.rawQuery(checkSql,new String[]{String.valueOf(QuestionID), Course, Type});
                int rows = cursor.getCount();
                cursor.close();
                // Closes the connection before the early return, so this path also leaves no
                // connection open.
                if(rows>0){
                    database.close();
                    return 1;
                }
                query = "INSERT INTO BookMarks " +
                        "(Question,Year,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Topic," +
                        "Solution,Type,Course,Test, QuestionID) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }else if(Type.equals("T")){
                query = "INSERT INTO BookMarks " +
                        "(Question,Year,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Topic," +
                        "Solution,Type,Course,Test, QuestionID) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            // Test is null here, so the row gets a NULL Test column. The ISNULL filters in the
            // other bookmark methods rely on this.
            database.execSQL(query, new Object[]{question, year, option1, option2, option3, option4, option5, ans, Topic, Solution, Type, Course, Test, QuestionID});
        }
        database.close();
        return 0;
    }

    //method to remove an existing objective bookmark (type O or M); other types add a row
    public int deletebookmark(String question, String year, String option1, String option2, String option3, String option4, String option5, int ans, String Topic, String Solution,String Type,String Course,String Test,int QuestionID){

        // Acts as a toggle for Type "O" and "M" bookmarks with a null Test. It returns 1 after
        // deleting an existing one, and 0 without inserting when none exists.
        database = instance.getWritableDatabase(DbPassword);
        //Insert the bookmark into the bookmark sheet if the test variable is not null
        if(Test != null){
            String query = null;
            if(Type.equals("O")){
                query = "INSERT INTO BookMarks " +
                        "(Question,Year,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Topic," +
                        "Solution,Type,Course,Test, QuestionID) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }else if(Type.equals("T")){
                query = "INSERT INTO BookMarks " +
                        "(Question,Year,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Topic," +
                        "Solution,Type,Course,Test, QuestionID) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }else if(Type.equals("M")){
                query = "INSERT INTO BookMarks " +
                        "(Question,Year,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Topic," +
                        "Solution,Type,Course,Test, QuestionID) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            // A non-null Test inserts a bookmark here instead of removing one, and the method
            // returns 0.
            database.execSQL(query, new Object[]{question, year, option1, option2, option3, option4, option5, ans, Topic, Solution, Type, Course, Test, QuestionID});
        }else {
            // Example: QuestionID 7, Type "O", Test null. If a matching row exists, rows are
            // deleted and 1 is returned; if none exists, nothing is written and 0 is returned.
            if(Type.equals("O") || Type.equals("M")){
                String checkSql="SELECT * FROM BookMarks WHERE " +
                        "QuestionID=? AND Course=? " +
                        "AND Type=? AND Test ISNULL LIMIT 1";
                database = instance.getWritableDatabase(DbPassword);
                Cursor cursor=database.rawQuery(checkSql,new String[]{String.valueOf(QuestionID), Course, Type});
                int rows = cursor.getCount();
                cursor.close();
                if(rows>0){
//Delete the record that satisfies the select query
                    String deleteCheckSql="DELETE FROM BookMarks WHERE " +
                            "Course=? AND QuestionID=?" +
                            " AND Test ISNULL";
                    // The delete filters on Course, QuestionID and a NULL Test but not on Type.
                    // Any row with the same course and question id and no test is removed,
                    // whatever its type.
                    database.execSQL(deleteCheckSql, new Object[]{Course, QuestionID});
                    database.close();
                    return 1;
                }
            }else if(Type.equals("T")){
                String query = "INSERT INTO BookMarks " +
                        "(Question,Year,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Topic," +
                        "Solution,Type,Course,Test, QuestionID) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                database.execSQL(query, new Object[]{question, year, option1, option2, option3, option4, option5, ans, Topic, Solution, Type, Course, Test, QuestionID});
            }
        }
        database.close();
        return 0;
    }

    //Delete bookmarked question
    public void deleteBookmark(String Course,String Test,int QID) {
        // A non-null Test removes only rows whose Test column holds the literal 'Test', whatever
        // string was passed. A null Test removes rows whose Test is NULL.
        database = instance.getWritableDatabase(DbPassword);
//Delete test bookmarks if the value of Test is not null
        if (Test != null) {
            String query = "DELETE FROM BookMarks WHERE " +
                    "Course='" + Course + "' AND QuestionID=" + QID +
                    " AND Test='Test'";
            database.rawExecSQL(query);
        } else {
            String query = "DELETE FROM BookMarks WHERE " +
                    "Course='" + Course + "' AND QuestionID=" + QID +
                    " AND Test ISNULL";
            database.rawExecSQL(query);
        }
        database.close();
    }


    //method to create a notification
    public void insertNotification(String title, String Body, String TimeStamp){
        // mTitle, mBody and mTimeStamp must match the notification table's column names in the
        // asset. A failed insert is not reported to the caller.
        SQLiteDatabase writableDatabase = instance.getWritableDatabase(DbPassword);
        ContentValues values= new ContentValues();
        values.put("mTitle", title);
        values.put("mBody", Body);
        values.put("mTimeStamp", TimeStamp);
        writableDatabase.insert("notification" ,null ,values);
        writableDatabase.close();
    }

    //method to set a message as read
    public void UpdateRead(int Id) {
        // Setting Unread to "1" marks the row as read; getAllUnReadMessages selects rows whose
        // Unread is 0. Putting _Id to its own value leaves the key unchanged.
        SQLiteDatabase writableDatabase = instance.getWritableDatabase(DbPassword);
        ContentValues values = new ContentValues();
        values.put("_Id", Id);
        values.put("Unread", "1");
        writableDatabase.update("messages", values, "_Id=" + Id, null);
        writableDatabase.close();
    }

    /**
     * Inserts limit rows, each with Unread "0" so it counts as unread. A limit of zero or less
     * inserts nothing. One ContentValues is reused because every row gets identical values.
     */
    public void CreateMessages(int limit) {
        SQLiteDatabase writableDatabase = instance.getWritableDatabase(DbPassword);
        ContentValues values= new ContentValues();
        for(int i=0;i<limit;i++) {
            values.put("Unread", "0");
            writableDatabase.insert("messages", null, values);
        }
        writableDatabase.close();
    }

    //method to get all notifications of the local inbox
    public List<NotificationModel> getAllNotifications(){
        // Builds one NotificationModel per notification row, in the order SQLite returns them,
        // since there is no ORDER BY.
        List<NotificationModel> itemLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        // Columns are read by position, so the order of this SELECT list decides which value
        // becomes title, body and timestamp.
        Cursor cursor=database.rawQuery("SELECT mTitle,mBody,mTimeStamp FROM notification", null);
        while(cursor.moveToNext()){
            itemLists.add(new NotificationModel(cursor.getString(0),cursor.getString(1),cursor.getString(2)));
        }
        cursor.close();
        database.close();
        return itemLists;
    }

    /**
     * Returns one item per messages row, with _Id and Unread both read as strings.
     */
    public List<notification_row_model> getAllMessages(){
        List<notification_row_model> itemLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        // Highest _Id first.
        String query="SELECT * FROM  messages ORDER BY _Id DESC";
        Cursor cursor=database.rawQuery(query,null);
        if(cursor.moveToFirst()){
            do{
                notification_row_model list= new notification_row_model();
                list.set_Id(cursor.getString(cursor.getColumnIndex("_Id")));
                list.setUnread(cursor.getString(cursor.getColumnIndex("Unread")));
                itemLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return itemLists;
    }

    /**
     * Returns every bookmark, test and non-test alike. An empty table gives an empty list.
     */
    public List<Question> getAllBookMarks(){
        List<Question> bookmarkLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        // Highest _Id first, the reverse of getAllBookMarksForACourse.
        String query="SELECT * FROM  BookMarks ORDER BY _Id DESC";
        Cursor cursor=database.rawQuery(query,null);
        if(cursor.moveToFirst()){
            do{
                Question list = new Question();
                list.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                list.setYear(cursor.getString(cursor.getColumnIndex("Year")));
                list.setOptionA(cursor.getString(cursor.getColumnIndex("OptionA")));
                list.setOptionB(cursor.getString(cursor.getColumnIndex("OptionB")));
                list.setOptionC(cursor.getString(cursor.getColumnIndex("OptionC")));
                list.setOptionD(cursor.getString(cursor.getColumnIndex("OptionD")));
                list.setOptionE(cursor.getString(cursor.getColumnIndex("OptionE")));
                list.setAnswer(cursor.getInt(cursor.getColumnIndex("Answer")));
                list.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                list.setSolution(cursor.getString(cursor.getColumnIndex("Solution")));
                list.setType(cursor.getString(cursor.getColumnIndex("Type")));
                list.setCourse(cursor.getString(cursor.getColumnIndex("Course")));
                list.setTest(cursor.getString(cursor.getColumnIndex("Test")));
                list.setQuestionID(cursor.getInt(cursor.getColumnIndex("QuestionID")));
                bookmarkLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return bookmarkLists;
    }

    //get the bookmarks of a single course from the bookmark table
    public List<Question> getAllBookMarksForACourse(String CourseCode,String Test){
        // Course is compared as quoted text in the SQL, and rows come back in ascending _Id order.
        List<Question> bookmarkLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor;
        // A non-null Test selects rows whose Test is the literal 'Test'; a null Test selects rows
        // whose Test is NULL.
        if(Test != null){
            cursor=database.rawQuery("SELECT * FROM  BookMarks WHERE " +
                    "Course='"+CourseCode+"' AND Test='Test'" +
                    " ORDER BY _Id",null);
        }else {
            cursor=database.rawQuery("SELECT * FROM  BookMarks WHERE " +
                    "Course='"+CourseCode+"' AND Test ISNULL" +
                    " ORDER BY _Id",null);
        }
        if(cursor.moveToFirst()){
            do{
                Question list = new Question();
                list.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                list.setYear(cursor.getString(cursor.getColumnIndex("Year")));
                list.setOptionA(cursor.getString(cursor.getColumnIndex("OptionA")));
                list.setOptionB(cursor.getString(cursor.getColumnIndex("OptionB")));
                list.setOptionC(cursor.getString(cursor.getColumnIndex("OptionC")));
                list.setOptionD(cursor.getString(cursor.getColumnIndex("OptionD")));
                list.setOptionE(cursor.getString(cursor.getColumnIndex("OptionE")));
                list.setAnswer(cursor.getInt(cursor.getColumnIndex("Answer")));
                list.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                list.setSolution(cursor.getString(cursor.getColumnIndex("Solution")));
                list.setType(cursor.getString(cursor.getColumnIndex("Type")));
                list.setCourse(cursor.getString(cursor.getColumnIndex("Course")));
                list.setTest(cursor.getString(cursor.getColumnIndex("Test")));
                list.setQuestionID(cursor.getInt(cursor.getColumnIndex("QuestionID")));
                bookmarkLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return bookmarkLists;
    }

    /**
     * Each entry is the Unread value of one unread row, so the entries carry no identity. The
     * list's size is the number of unread messages.
     */
    public List<String> getAllUnReadMessages(){
        List<String> unreadLists=new ArrayList<>();
        SQLiteDatabase writableDatabase = instance.getWritableDatabase(DbPassword);
        // Matches rows whose Unread is 0, the value CreateMessages gives new rows and UpdateRead
        // replaces with "1".
        Cursor cursor=writableDatabase.rawQuery("SELECT * FROM messages WHERE Unread=0", null);
        if (cursor.moveToFirst()){
            do {
                String item=cursor.getString(cursor.getColumnIndex("Unread"));
                unreadLists.add(item);
            }while (cursor.moveToNext());
        }
        cursor.close();
        writableDatabase.close();
        return unreadLists;
    }

    //update individual course activation plan record
    public void UpdateActivation(int Id,String actStatus) {
        // Updates the single row whose _Id is Id. An Id with no row updates nothing and raises no
        // error.
        SQLiteDatabase writableDatabase = instance.getWritableDatabase(DbPassword);
        ContentValues values = new ContentValues();
        values.put("ActivationStatus", actStatus);
        writableDatabase.update("courseactivation", values, "_Id=" + "'" + Id + "'", null);
        writableDatabase.close();
    }

    //update three consecutive activation records starting at Id
    public void UpdateActivationG(int Id,String actStatus) {
        // Example: Id 4 updates rows 4, 5 and 6. Ids with no row are skipped silently, so the
        // three rows of a group must sit at consecutive _Id values.
        SQLiteDatabase writableDatabase = instance.getWritableDatabase(DbPassword);
        ContentValues values = new ContentValues();
        // Re-putting the status each pass is harmless: the ContentValues stays the same and only
        // the WHERE clause changes with Id.
        for(int i=0;i<3;i++) {
            values.put("ActivationStatus", actStatus);
            writableDatabase.update("courseactivation", values, "_Id=" + "'" + Id + "'", null);
            Id++;
        }
        writableDatabase.close();
    }

    //update twelve consecutive activation records starting at Id
    public void UpdateActivationForAll(int Id,String actStatus) {
        // Example: Id 1 updates rows 1 through 12. Like UpdateActivationG, this relies on the rows
        // having consecutive _Id values starting at Id.
        SQLiteDatabase writableDatabase = instance.getWritableDatabase(DbPassword);
        ContentValues values = new ContentValues();
        // Twelve passes, each updating the row at the current Id before moving to the next.
        for(int i=0;i<12;i++) {
            values.put("ActivationStatus", actStatus);
            writableDatabase.update("courseactivation", values, "_Id=" + "'" + Id + "'", null);
            Id++;
        }
        writableDatabase.close();
    }


    //restore the activation status of a single record
    public void restoreActivationForAll(int Id,String actStatus) {
        // Single-row form used by createDatabase to replay saved statuses after the database is
        // rebuilt.
        SQLiteDatabase writableDatabase = instance.getWritableDatabase(DbPassword);
        ContentValues values = new ContentValues();
            values.put("ActivationStatus", actStatus);
            writableDatabase.update("courseactivation", values, "_Id=" + "'" + Id + "'", null);
        writableDatabase.close();
    }

    /**
     * Static, so it needs only a Context. Reads the int preference named by StrId and returns 0
     * when that key was never stored.
     */
    public static int checkforactivation(String StrId, Context context){
        int state;
        SharedPreferences mSharedPreference= PreferenceManager.getDefaultSharedPreferences(context);
        state=mSharedPreference.getInt(StrId,0);
        return state;
    }

    /**
     * ID is compared as quoted text against _Id. An ID that matches no row deletes nothing.
     */
    public void deletePersonalNote(String ID){
        SQLiteDatabase writableDatabase = instance.getWritableDatabase(DbPassword);
        writableDatabase.delete("LECTUREPERSONALNOTE", "_Id='"+ID+"'", null);
        writableDatabase.close();
    }

    /**
     * Keeps only Courses rows whose Type is 'Test'. Each item carries only the course title and
     * code.
     */
    public List<spinner_select_course_model> getAllCoursesTest(){
        List<spinner_select_course_model> courseLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT * FROM Courses WHERE Type='Test'", null);


        if(cursor.moveToFirst()){
            do{
                spinner_select_course_model list= new spinner_select_course_model();
                list.setCourseTitle(cursor.getString(cursor.getColumnIndex("CourseTitle")));
                list.setCourseCode(cursor.getString(cursor.getColumnIndex("CourseCode")));
                courseLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();

        return courseLists;
    }

    /**
     * Same mapping as getAllCoursesTest, without the Type filter.
     */
    public List<spinner_select_course_model> getAllCourses(){
        List<spinner_select_course_model> courseLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT * FROM Courses", null);
        if(cursor.moveToFirst()){
            do{
                spinner_select_course_model list= new spinner_select_course_model();
                list.setCourseTitle(cursor.getString(cursor.getColumnIndex("CourseTitle")));
                list.setCourseCode(cursor.getString(cursor.getColumnIndex("CourseCode")));
                courseLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return courseLists;
    }

    /**
     * Builds a list of prompt entries followed by course codes, as shown below.
     */
    public List<String> getAllCoursesForNote(){
        List<String> courseLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT CourseCode FROM Courses", null);

        // The two header entries are added only when the table has rows; the removal below then
        // drops the first course code. Example: codes A, B, C give [Select a Course, No Topic, A,
        // B, C], and after removal [Select a Course, No Topic, B, C]. With an empty Courses table
        // the list is empty, and remove(2) throws IndexOutOfBoundsException.
        if(cursor.moveToFirst()){
            courseLists.add("Select a Course");
            courseLists.add("No Topic");
            do{
                courseLists.add(cursor.getString(cursor.getColumnIndex("CourseCode")));
            }while(cursor.moveToNext());
        }
//remove the first course code from the list
        courseLists.remove(2);
        cursor.close();
        database.close();
        return courseLists;
    }



    //method to retrieve Test past question from the Database
    public List<test_model> getTestPastQuestion(String Course,String Topic,String Year){
        // Course is used as the table name, so it must name an existing past-question table. Topic
        // must not be null, since equals is called on it.
        List<test_model> testLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor;
        // "All Topics" is the entry getAllDistinctTestTopics and getAllDistinctTopics place in
        // their lists. Choosing it drops the topic filter and keeps only the year filter.
        if(Topic.equals("All Topics")){
            cursor=database.rawQuery("SELECT * FROM "+Course+" WHERE Year='"+Year+"'", null);
        }else {
            cursor=database.rawQuery("SELECT * FROM "+Course+" WHERE Topic='"+Topic+"' AND Year ='"+Year+"'", null);
        }

        if(cursor.moveToFirst()){
            do{
                test_model list= new test_model();
                list.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                list.setYear(cursor.getString(cursor.getColumnIndex("Year")));
                list.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                list.setSolution(cursor.getString(cursor.getColumnIndex("Solution")));
                list.setSchool(cursor.getString(cursor.getColumnIndex("School")));
                list.setBookmark(cursor.getInt(cursor.getColumnIndex("Bookmark")));
                testLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return testLists;
    }

    //method to retrieve CBT past question from the Database
    public List<Question> getCBTPastQuestion(String Course,String Topic,String Year){
        // Same selection as getTestPastQuestion, mapped to Question with options, answer and type.
        // Course and Test are not set on these items.
        List<Question> randomTestLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor;
        // "All Topics" drops the topic filter, as in getTestPastQuestion.
        if(Topic.equals("All Topics")){
            cursor=database.rawQuery("SELECT * FROM "+Course+" WHERE Year='"+Year+"'", null);
        }else {
            cursor=database.rawQuery("SELECT * FROM "+Course+" WHERE Topic='"+Topic+"' AND Year ='"+Year+"'", null);
        }

        if(cursor.moveToFirst()){
            do{
                Question list= new Question();
                list.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                list.setYear(cursor.getString(cursor.getColumnIndex("Year")));
                list.setOptionA(cursor.getString(cursor.getColumnIndex("OptionA")));
                list.setOptionB(cursor.getString(cursor.getColumnIndex("OptionB")));
                list.setOptionC(cursor.getString(cursor.getColumnIndex("OptionC")));
                list.setOptionD(cursor.getString(cursor.getColumnIndex("OptionD")));
                list.setOptionE(cursor.getString(cursor.getColumnIndex("OptionE")));
                list.setAnswer(cursor.getInt(cursor.getColumnIndex("Answer")));
                list.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                list.setSolution(cursor.getString(cursor.getColumnIndex("Solution")));
                list.setType(cursor.getString(cursor.getColumnIndex("Type")));
                list.setBookmark(cursor.getInt(cursor.getColumnIndex("Bookmark")));
                randomTestLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return randomTestLists;
    }

    //method to retrieve past question from the Database
    public List<theory_questions_model> getTheoryPastQuestion(String Course,String Topic,String Year){
        // Same selection again, mapped without options or answer but with Type and Bookmark.
        List<theory_questions_model> theoryTestLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor;
        if(Topic.equals("All Topics")){
            cursor=database.rawQuery("SELECT * FROM "+Course+" WHERE Year='"+Year+"'", null);
        }else {
            cursor=database.rawQuery("SELECT * FROM "+Course+" WHERE Topic='"+Topic+"' AND Year ='"+Year+"'", null);
        }

        if(cursor.moveToFirst()){
            do{
                theory_questions_model list= new theory_questions_model();
                list.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                list.setYear(cursor.getString(cursor.getColumnIndex("Year")));
                list.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                list.setSolution(cursor.getString(cursor.getColumnIndex("Solution")));
                list.setType(cursor.getString(cursor.getColumnIndex("Type")));
                list.setBookmark(cursor.getInt(cursor.getColumnIndex("Bookmark")));
                theoryTestLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return theoryTestLists;
    }

    /**
     * Returns every row of the named table as topic and content pairs. With no ORDER BY, the order
     * is whatever SQLite returns.
     */
    public List<spinner_select_course_model> getACourseContent(String Course){
        List<spinner_select_course_model> courseContentLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT * FROM "+Course, null);
        if(cursor.moveToFirst()){
            do{
                spinner_select_course_model list= new spinner_select_course_model();
                list.setCourseTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                list.setCourseContent(cursor.getString(cursor.getColumnIndex("Content")));
                courseContentLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return courseContentLists;
    }


    /**
     * The Topic argument is matched against the Topic_Id column, and CourseCode against
     * CourseCode. Both are quoted text in the SQL.
     */
    public List<spinner_select_course_model> getCourseContentPersonalNote(String Topic,String CourseCode){
        List<spinner_select_course_model> courseContentLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT * FROM LECTUREPERSONALNOTE WHERE "+
                "CourseCode='"+CourseCode+"' AND "+
                "Topic_Id ='"+Topic+"'", null);
        if(cursor.moveToFirst()){
            do{
                spinner_select_course_model list= new spinner_select_course_model();
                list.setId(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setNote(cursor.getString(cursor.getColumnIndex("Note")));
                list.setTopic_id(cursor.getString(cursor.getColumnIndex("Topic_Id")));
                list.setTimestamp(cursor.getString(cursor.getColumnIndex("TimeStamp")));
                list.setCourseCode(cursor.getString(cursor.getColumnIndex("CourseCode")));
                list.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                courseContentLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return courseContentLists;
    }

    /**
     * Reads the fqa table, filling only id, question and solution on each item.
     */
    public List<theory_questions_model> getallFQA(){
        List<theory_questions_model> fqaLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT * FROM fqa", null);
        if(cursor.moveToFirst()){
            do{
                theory_questions_model list= new theory_questions_model();
                list.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                list.setSolution(cursor.getString(cursor.getColumnIndex("Solution")));
                fqaLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return fqaLists;
    }

    /**
     * Overload with no arguments: every personal note, without Topic_Id.
     */
    public List<spinner_select_course_model> getCourseContentPersonalNote(){
        List<spinner_select_course_model> courseContentLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT * FROM LECTUREPERSONALNOTE", null);
        if(cursor.moveToFirst()){
            do{
                spinner_select_course_model list= new spinner_select_course_model();
                list.setId(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setNote(cursor.getString(cursor.getColumnIndex("Note")));
                list.setCourseCode(cursor.getString(cursor.getColumnIndex("CourseCode")));
                list.setTimestamp(cursor.getString(cursor.getColumnIndex("TimeStamp")));
                list.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                courseContentLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return courseContentLists;
    }

    /**
     * Same rows as the overload above, plus Topic_Id. createDatabase reaches this through
     * retriveAllPersonalNote to save notes before the old file is deleted.
     */
    public List<spinner_select_course_model> retrivePersonalNote(){
        List<spinner_select_course_model> personalNoteList=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT * FROM LECTUREPERSONALNOTE", null);
        if(cursor.moveToFirst()){
            do{
                spinner_select_course_model list= new spinner_select_course_model();
                list.setId(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setNote(cursor.getString(cursor.getColumnIndex("Note")));
                list.setTopic_id(cursor.getString(cursor.getColumnIndex("Topic_Id")));
                list.setTimestamp(cursor.getString(cursor.getColumnIndex("TimeStamp")));
                list.setCourseCode(cursor.getString(cursor.getColumnIndex("CourseCode")));
                list.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                personalNoteList.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return personalNoteList;
    }

    //method to get all topic from the database tables
    public List<String> getAllTopics(String Course){
        // "Select a Topic" is always first, even when the table is empty. Topics are not
        // de-duplicated, so a topic appears once for each row that has it.
        List<String> topiclists= new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT Topic FROM "+Course, null);
        topiclists.add("Select a Topic");
        if(cursor.moveToFirst()){
            do{
                topiclists.add(cursor.getString(cursor.getColumnIndex("Topic")));
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();

        return topiclists;
    }

    //method to get all distinct topics from a test past question database table
    public List<String> getAllDistinctTestTopics(String Course){
        // The two prompt entries come first, so real topics start at index 2. DISTINCT keeps each
        // topic once.
        List<String> topiclists= new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT DISTINCT Topic FROM "+Course, null);
        topiclists.add("Select a Topic");
        topiclists.add("All Topics");
        if(cursor.moveToFirst()){
            do{
                topiclists.add(cursor.getString(cursor.getColumnIndex("Topic")));
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return topiclists;
    }

    //method to get all distinct topics from a CBT past question database table
    public List<String> getAllDistinctTopics(String Course){
        // Same body as getAllDistinctTestTopics, over a CBT table name.
        List<String> topiclists= new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT DISTINCT Topic FROM "+Course, null);
        topiclists.add("Select a Topic");
        topiclists.add("All Topics");
        if(cursor.moveToFirst()){
            do{
                topiclists.add(cursor.getString(cursor.getColumnIndex("Topic")));
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return topiclists;
    }

    /**
     * Returns at most one Type value because of LIMIT 1. An empty list means no question matches
     * the topic and year.
     */
    public List<String> CheckForQuestionType(String Course,String Topic,String Year){
        List<String> types= new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor;
        // With no ORDER BY, the single type returned when several exist is whichever SQLite yields
        // first.
        if(Topic.equals("All Topics")){
            cursor=database.rawQuery("SELECT DISTINCT Type FROM " + Course + " WHERE Year = '" + Year + "' LIMIT 1", null);
        }else {
            cursor=database.rawQuery("SELECT DISTINCT Type FROM "
                    +Course+" WHERE Topic = '"+Topic+"' " +
                    "AND Year = '"+Year+"' LIMIT 1", null);
        }
        if(cursor.moveToFirst()){
            do{
                types.add(cursor.getString(cursor.getColumnIndex("Type")));
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return types;
    }

    //method to get all years from the database table
    public List<String> getAllYears(String Course,String Topic){
        // Lists distinct years that have the given topic, after a leading "Select a Year" prompt,
        // sorted descending by the column's own ordering.
        List<String> yearlists= new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT DISTINCT Year FROM "
                +Course+" WHERE Topic = '"+Topic+"' " +
                "ORDER BY Year DESC", null);
        yearlists.add("Select a Year");
        if(cursor.moveToFirst()){
            do{
                yearlists.add(cursor.getString(cursor.getColumnIndex("Year")));
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return yearlists;
    }


    //builds a fixed string of up to length letters and digits from a seeded random sequence
    public static String generateRandomString(int length) {
        // Returns the same string on every call for a given length, because the generator is
        // seeded with the constant 1.
        byte[] bytes1 = new byte[256];
        Random random = new Random(1);
        random.nextBytes(bytes1);
        // Bytes that do not form valid UTF-8 decode to replacement characters. The filter below
        // removes them with every other character outside the kept set.
        String str = new String(bytes1, Charset.forName("UTF-8"));
        StringBuffer stringBuffer = new StringBuffer();
        // Keeps ASCII letters and the digits 1 to 8; 0 and 9 are dropped.
        String result = str.replaceAll("[^A-Za-z1-8]","");
        for(int i=0; i<result.length();i++){
            // After the filter every remaining character is a letter or digit, so this test
            // reduces to length > 0. Copying stops after length characters, and the result is
            // shorter if fewer survive the filter. A length of 0 or less yields an empty string.
            if((Character.isLetter(result.charAt(i)) && (length>0))||(Character.isDigit(result.charAt(i)) && (length>0)))
            {
                stringBuffer.append(result.charAt(i));
                length--;
            }
        }
        return stringBuffer.toString();
    }

    //method to get all year from the database table.
//used so only years that contain at least one question are listed
    public List<String> getAllAvailableYears(String Course){
        // Same as getAllYears without the topic filter, so each year present in the table is
        // listed once after the prompt.
        List<String> yearlists= new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT DISTINCT Year FROM "
                +Course+" ORDER BY Year DESC", null);
        yearlists.add("Select a Year");
        if(cursor.moveToFirst()){
            do{
                yearlists.add(cursor.getString(cursor.getColumnIndex("Year")));
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return yearlists;
    }

    //method to get datadase password
    public String getPwd(){
        // Builds a seven-character key by casting selected array entries to char. The indices and
        // the order of f1 to f7 fix the key, so changing either changes the password and an
        // existing file can no longer be opened with it.
        String f1= String.valueOf(getchar(codesA[2]));
        String f2=String.valueOf(getchar(codesA[3]));
        String f3=String.valueOf(getchar(codesB[4]));
        String f4=String.valueOf(getchar(codesA[5]));
        String f5=String.valueOf(getchar(codesB[6]));
        String f6=String.valueOf(getchar(codesB[7]));
        // The only entry offset by one before the cast.
        String f7=String.valueOf(getchar(codesB[9]-1));
        String Pwd=f1+f2+f3+f4+f5+f6+f7;
        return Pwd;
    }


    //method to get the activation plans for all courses
    public List<activation_model> getActivationItem(){
        // Reads the six listed columns of every courseactivation row into activation_model items.
        List<activation_model> itemLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT _Id,Course,Available,ActivationStatus,Readiness,Price FROM courseactivation", null);
        if(cursor.moveToFirst()){
            do{
                activation_model list= new activation_model();
                list.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setCourse(cursor.getString(cursor.getColumnIndex("Course")));
                list.setAvailable(cursor.getString(cursor.getColumnIndex("Available")));
                list.setActivationStatus(cursor.getString(cursor.getColumnIndex("ActivationStatus")));
                list.setReadiness(cursor.getString(cursor.getColumnIndex("Readiness")));
                list.setPrice(cursor.getString(cursor.getColumnIndex("Price")));
                itemLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return itemLists;
    }

    //method to get the activation plans for all courses
    public List<activation_model> retriveActivationItem(){
        // Same query and mapping as getActivationItem. retriveActivationPlans uses this method to
        // save statuses before a rebuild.
        List<activation_model> itemLists=new ArrayList<>();
        database = instance.getWritableDatabase(DbPassword);
        Cursor cursor=database.rawQuery("SELECT _Id,Course,Available,ActivationStatus,Readiness,Price FROM courseactivation", null);
        if(cursor.moveToFirst()){
            do{
                activation_model list= new activation_model();
                list.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                list.setCourse(cursor.getString(cursor.getColumnIndex("Course")));
                list.setAvailable(cursor.getString(cursor.getColumnIndex("Available")));
                list.setActivationStatus(cursor.getString(cursor.getColumnIndex("ActivationStatus")));
                list.setReadiness(cursor.getString(cursor.getColumnIndex("Readiness")));
                list.setPrice(cursor.getString(cursor.getColumnIndex("Price")));
                itemLists.add(list);
            }while(cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return itemLists;
    }

    /**
     * Returns without doing anything when no Firebase user is signed in. Otherwise it writes one
     * note under PersonalNotes/<uid>/<timestamp>.
     */
    private void uploadData(String note_title, String note_description,String timestamp,Context context) {
        FirebaseUser firebaseUser= FirebaseAuth.getInstance().getCurrentUser();
        if(firebaseUser == null){
            return;
        }
        FirebaseDatabase databaseRef=FirebaseDatabase.getInstance();

        // Both values come from the signed-in user and are stored inside the note alongside its
        // content.
        String uId=firebaseUser.getUid();
        String memail=firebaseUser.getEmail();
        // Notes are grouped under the user's id, so each user's backups sit under a separate node.
        String Node="PersonalNotes/"+uId;

        HashMap<String,Object> noteMap= new HashMap<>();
        noteMap.put("uId",uId);
        noteMap.put("memail",memail);
        noteMap.put("noteTitle",note_title);
        noteMap.put("noteDescription",note_description);
        // timestamp must parse as a decimal long. Otherwise Long.valueOf throws
        // NumberFormatException before anything is sent.
        noteMap.put("dateTime",Long.valueOf(timestamp));

        DatabaseReference reference=databaseRef.getReference(Node);

        // setValue replaces whatever is already at that child, so two notes with the same
        // timestamp leave only the later one. The listeners run asynchronously and show a toast
        // through the given context.
        reference.child(timestamp).setValue(noteMap)
                .addOnSuccessListener(aVoid -> Toast.makeText(context, "Note Backup successfully", Toast.LENGTH_LONG).show())
                .addOnFailureListener(e -> Toast.makeText(context, ""+e.getMessage(), Toast.LENGTH_SHORT).show());
    }


    //method to convert number to character
    private char getchar(int value){
        // Narrowing an int to char keeps only its low 16 bits, so values outside 0 to 65535 wrap.
        char a=(char) value;
        return a;
    }
}
