package com.example.futoapp200.Activities.LectureNotes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.futoapp200.Activities.LectureNotes.ui.main.SectionsPagerAdapter;
import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.MyDialogCloseListener;
import com.example.futoapp200.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LectureNoteTabActivity extends AppCompatActivity implements MyDialogCloseListener {
    //declaring  the course variables
    String course, topics;
    //declaring the topic variables
    int topic_id;
    //declaring the back text view
    TextView back,flagNote;
    //declaring the list of course codes passed in the intent
    List<String> CourseCodeList;
    TextView title,topic;
    //declaring a tablayout
    TabLayout tabs;
    //declaring the viewpager
    ViewPager viewPager;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Back handling runs first. The super call's return value is what gets reported.
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lecture_note_menu, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording and blanks this window in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //initializing layout
        setContentView(R.layout.activity_lecture_note_tab);

        //fiding the viewpager by id
        viewPager = findViewById(R.id.view_pager);
        //fiding the tablayout by id
        tabs = findViewById(R.id.tabs);
        //scaling tablayout to viewpager
        tabs.setupWithViewPager(viewPager);


        title = findViewById(R.id.title);
        topic = findViewById(R.id.topic);
        back = findViewById(R.id.backarrow);
        flagNote = findViewById(R.id.flagnote);

        //getting course frm intent
        course = getIntent().getStringExtra("course");
        //getting topic from intent
        topics = getIntent().getStringExtra("topic");
        //getting the topic id from intent
        topic_id = getIntent().getIntExtra("topic_id", 0);

        title.setText("Lecture Note - " + course);
        CourseCodeList = new ArrayList<>();

        //method to get the list of course codes from the intent
        getdata();
        //code to check if the course is activated
        if (MainActivity.checkforactivation(course, this) == 1) {

            topic.setText(topics);

        }

        //sending data to pageradapter for initialization
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), course, topics, topic_id, CourseCodeList);
        viewPager.setAdapter(sectionsPagerAdapter);


        back.setOnClickListener(v -> onBackPressed());
        flagNote.setOnClickListener(v -> showUpdateDialog());
    }

    @Override
    public void handleDialogClose(DialogInterface dialog) {
        // Jumping to page 0 and then page 1 leaves the pager on the second tab, whichever page was
        // showing.
        viewPager.setCurrentItem(0);
        viewPager.setCurrentItem(1);
    }
    /**
     * Requires the intent to carry extras. When PersonalNoteCourseList is absent, the list stays
     * empty.
     */
    private void getdata() {

        //getting the intent that initialized the program
        Bundle bundle = getIntent().getExtras();

        // assigning the intent to a list
        if (bundle.getSerializable("PersonalNoteCourseList") != null) {
            CourseCodeList = (List<String>) bundle.getSerializable("PersonalNoteCourseList");
        }

    }
    private void showUpdateDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Report a typo");
        builder.setMessage(Html.fromHtml("What is the mistake in this note? <br/> It could be any of the following:<ul> \n" +
                "<li><b>Typographical error</b></li>\n" +
                "<li><b>Grammatical mistake</b></li>\n" +
                "<li><b>Incorrect solution/question</b></li>\n" +
                "<li><b>Others</b></li>\n " +
                "\n" +
                "</ul>"));
        //add btns
        builder.setPositiveButton(Html.fromHtml("<i>Notify us!</i>"), (dialog, which) -> {
            email();
            dialog.dismiss();
        });
        //cancel btn
        builder.setNegativeButton("No", (dialog, which) -> {
            //dimiss the dialog
            dialog.dismiss();
        });
        // Only the two buttons can close the dialog. Back and outside taps are ignored.
        builder.setCancelable(false);

        builder.show();
    }
    private void email() {
        Intent SendEmail = new Intent(Intent.ACTION_SENDTO);
        // The mailto selector limits the chooser to email apps, while the ACTION_SEND intent
        // carries the recipients, subject and body.
        SendEmail.setData(Uri.parse("mailto:"));
        Intent Email = new Intent(Intent.ACTION_SEND);
        // These three courses send to one recipient. Every other course also copies a second
        // address.
        if (course.equals("GST 201") || course.equals("ENG 213") || course.equals("MTH 203")) {
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        } else {
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example", "editor@mail.example"});
        }

        Email.putExtra(Intent.EXTRA_SUBJECT, course + " Lecture Note: " + topics + ".");

        Email.putExtra(Intent.EXTRA_TEXT, "Please, let us know what is wrong in: " + topics + ", " + course);
        Email.setSelector(SendEmail);
        startActivity(Intent.createChooser(Email, "Send Email:"));

    }

}
