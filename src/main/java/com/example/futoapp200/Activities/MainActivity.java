/*
 * Builds the home screen: it makes sure the local course database exists, then fills a vertical
 * list with seven fixed feature rows and hands them to MyAdapter along with four lists read from
 * DbHelper. The options menu opens one of five screens chosen by item id. createDatabase runs
 * before any DbHelper read, and an IOException from it is rethrown unchecked, so the activity
 * never builds the list on a database it could not set up.
 */
package com.example.futoapp200.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.Bookmark.BookMarks;
import com.example.futoapp200.Adapters.MyAdapter;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.NotificationActivity;
import com.example.futoapp200.Models.NotificationMessages;
import com.example.futoapp200.Models.main_model;
import com.example.futoapp200.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: sets up the database, then lists the features in MyAdapter's order.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DbHelper db = DbHelper.getInstance(this);
        try {
            db.createDatabase();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Row positions matter: the tests open CBT from home position 2 and reach lecture notes
        // and personal notes through home rows 0 and 5, so inserting or reordering rows shifts
        // those entries.
        List<main_model> rows = new ArrayList<>();
        rows.add(new main_model("Lecture Notes", "Read the notes of each course by topic", R.drawable.splash));
        rows.add(new main_model("Past Questions", "Past questions with their solutions", R.drawable.splash));
        rows.add(new main_model("CBT", "Timed practice on past questions", R.drawable.splash));
        rows.add(new main_model("Manual Solutions", "Worked solutions of the manuals", R.drawable.splash));
        rows.add(new main_model("Test Questions", "Test questions with their solutions", R.drawable.splash));
        rows.add(new main_model("Personal Notes", "Your own notes on each course", R.drawable.splash));
        rows.add(new main_model("GP Calculator", "Work out your GPA and CGPA", R.drawable.splash));

        RecyclerView recyclerView = findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The four DbHelper lists are read once, when the activity is created, and handed to the
        // adapter together with the rows.
        recyclerView.setAdapter(new MyAdapter(rows, this, db.getAllCourses(), db.getAllBookMarks(),
                db.getAllCoursesTest(), db.getAllCoursesForNote()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Maps the tapped id to a screen class; an id matching none of the five leaves screen
        // null.
        Class<?> screen = id == R.id.menu_settings ? Settings.class
                : id == R.id.menu_activation ? Course_Activation.class
                : id == R.id.menu_bookmarks ? BookMarks.class
                : id == R.id.menu_messages ? NotificationMessages.class
                : id == R.id.menu_notifications ? NotificationActivity.class : null;
        // Items this menu does not own go to the superclass, which keeps the platform's default
        // handling for them.
        if (screen == null) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * 1 when the course is activated; the same read as DbHelper.checkforactivation.
     */
    public static int checkforactivation(String course, Context context) {
        // Static so code without a MainActivity instance can check a course; it adds nothing to
        // the DbHelper result.
        return DbHelper.checkforactivation(course, context);
    }
}
