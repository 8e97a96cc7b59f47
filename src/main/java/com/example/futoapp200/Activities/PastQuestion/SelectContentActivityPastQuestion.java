/*
 * Lets the user pick a course, topic and year from three cascading spinners, then loads the
 * matching past questions in the background and opens PastQuestionActivity with them. The course
 * list comes in through the launching intent. Choosing a course maps its code to a table name and
 * fills the topic spinner from the database, and choosing a topic fills the year spinner. The
 * continue button rejects any selection still showing a placeholder, asks the database for the
 * question type, then runs AsyncCaller. The shared fields course, topic, year, mtype and
 * actualtablename carry the state from the listeners to that task.
 */
package com.example.futoapp200.Activities.PastQuestion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Adapters.spinner_select_course_adapter;
import com.example.futoapp200.Adapters.spinner_select_topic_adapter;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.spinner_select_course_model;
import com.example.futoapp200.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectContentActivityPastQuestion  extends AppCompatActivity {
	private Spinner spinnercourses,spinnertopics,spinneryears;
	private Button continue_btn;
	private List<spinner_select_course_model> mcourselist;
	/**
	 * The continue button spots these placeholders by their last word ("topic", "course", "year").
	 * After a course is picked, course holds its table name (such as "CSC201OBJ"), not the course
	 * code.
	 */
	String topic="Select a Topic", course = "Select a Course";
	spinner_select_course_model item;
	String  year ="Select a Year";
	private DbHelper dbHelper;
	List<Question> questionList,bookmarkquestionList;
	/**
	 * Holds "default" until a course maps to a known table through actualtablename().
	 */
	String actualtablename = "default";
	ProgressDialog pdLoading,pd;
	TextView labelspinnertopic,labelspinneryear;
	RelativeLayout relativeLayoutspinner;
	List<theory_questions_model> tquestionList;
	String mtype;
	ActionBar actionBar;
	/**
	 * The action bar's Up arrow acts like the back button.
	 */
	public boolean onSupportNavigateUp(){
		onBackPressed();
		return super.onSupportNavigateUp();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_past_question);
		spinnercourses= findViewById(R.id.spinnercourses);
		spinnertopics= findViewById(R.id.spinnertopics);
		spinneryears= findViewById(R.id.spinneryear);
		continue_btn= findViewById(R.id.continuebtn);
		labelspinnertopic= findViewById(R.id.labelspinner2);
		labelspinneryear= findViewById(R.id.labelspinner3);
		relativeLayoutspinner= findViewById(R.id.spinner2rel);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		pd =new ProgressDialog(this);
		// getdata() must run first because it fills mcourselist, which the course adapter needs.
		getdata();
		loadSpinnerCourses(mcourselist);
		labelspinnertopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();

			}
		});
		labelspinneryear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();

			}
		});

		//course spinner will load topics
		spinnercourses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

				//get the selected item
				item =(spinner_select_course_model) spinnercourses.getSelectedItem();
				// For example, "CSC 201" becomes "CSC201OBJ". An unknown code gives "default", and
				// the topic spinner is then left as it was.
				actualtablename=actualtablename(item.getCourseCode());

				if(actualtablename!="default") {

					spinnertopics.setEnabled(true);
					course=actualtablename;
					loadSpinnerDistinctTopics(actualtablename);
					// Moves the topic spinner to its second entry. That can fire the topic
					// listener, which in turn loads the years.
					spinnertopics.setSelection(1);
					labelspinnertopic.setVisibility(View.GONE);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}

		});

		relativeLayoutspinner.setOnClickListener(view->{

			Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();


		});
		//topic spinner will load years
		spinnertopics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				if(actualtablename!="default")
				{
					//get topic selected
					topic=(String) spinnertopics.getSelectedItem();
					// Fills the years for the chosen topic. If the topic is not the placeholder,
					// the years are loaded again and the year hint label is hidden.
					loadSpinnerYear(actualtablename,topic);
					if(topic!="Select a Topic") {
						loadSpinnerYear(actualtablename, topic);
						labelspinneryear.setVisibility(View.GONE);
					}
				}
				else {
					Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();


					topic = (String) spinnertopics.getSelectedItem();
				}

				// getCoursecode turns the table name in course back into a course code. Whenever
				// MainActivity.checkforactivation returns 0 for that code, the topic spinner is
				// forced back to its second entry.
				if(MainActivity.checkforactivation(getCoursecode(course),SelectContentActivityPastQuestion.this) == 0){

					spinnertopics.setSelection(1);
				}


			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spinneryears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// year takes the selected entry whichever way actualtablename is set.
				if(actualtablename.equals("default") ) {
					year=(String) spinneryears.getSelectedItem();

				} else {
					year=(String) spinneryears.getSelectedItem();
				}


			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		continue_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The first guard only catches an empty course or topic combined with a non-empty
				// year. The suffix tests below catch placeholders. For example, "Select a Year"
				// lowercased ends with "year", and an unmapped course equals "default".
				if ((TextUtils.isEmpty(course) || TextUtils.isEmpty(topic))
						&& !TextUtils.isEmpty(year)) {
					Toast.makeText(getApplicationContext(), "Invalid Selection...", Toast.LENGTH_SHORT).show();
				} else {

					//proceed
					if (year.toLowerCase().trim().endsWith("year") ||
							course.toLowerCase().trim().endsWith("course") ||
							course.toLowerCase().trim().endsWith("default")
							|| topic.toLowerCase().trim().endsWith("topic")
							|| (course.toLowerCase().trim().endsWith("course")
							&& year.toLowerCase().trim().endsWith("year") && topic.toLowerCase().trim().endsWith("topic"))) {
						Toast.makeText(getApplicationContext(), "Invalid Selection...", Toast.LENGTH_SHORT).show();


					} else {

						validateddata();

					}
				}

			}
		});

	}


	private void validateddata() {

		pd.setMessage("Loading...");


		// Only the first element of the returned list is used. AsyncCaller compares it with "M",
		// "O" or "T". An empty list makes get(0) throw IndexOutOfBoundsException.
		mtype=checkType(course,topic,year).get(0);



		if(mtype!=null) {

			// The task takes no arguments and reads the activity's fields directly, so course,
			// topic, year and mtype must be set before this call.
			new AsyncCaller (SelectContentActivityPastQuestion.this).execute();
		}

	}

	private List<String> checkType(String course, String topic, String year) {

		new DbHelper(this);

		// Asks for the question type stored for this exact table, topic and year.
		return DbHelper.getInstance(this).CheckForQuestionType( course, topic, year);
	}

	/**
	 * The adapter items are spinner_select_course_model objects, which the course listener casts
	 * back to read getCourseCode().
	 */
	private void loadSpinnerCourses(List<spinner_select_course_model> courses) {

		//creating adapter for spinner
		spinner_select_course_adapter dataAdapter = new spinner_select_course_adapter(this, R.layout.spinner_select_course_item, courses);

		//dropdown layout style

		dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

		//attaching data adapter to spinner

		spinnercourses.setAdapter(dataAdapter);

	}
	private void loadSpinnerDistinctTopics(String tablename) {
		new DbHelper(this);
		// Fetches the topic names found in the given table, which then become the topic spinner's
		// entries.
		List<String> distinctTopics = DbHelper.getInstance(this).getAllDistinctTopics(tablename);

		//creating adapter for spinner
		spinner_select_topic_adapter dataAdapter = new spinner_select_topic_adapter(this, R.layout.spinner_select_topic_item, distinctTopics);

		//dropdown layout style

		dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

		//attaching data adapter to spinner
		spinnertopics.setAdapter(dataAdapter);

	}

	private void loadSpinnerYear(String tablename, String topic) {

		new DbHelper(this);
		List<String> years;

		// The entry "All Topics" asks for every year in the table. Any other topic limits the
		// years to that topic.
		if(topic!="All Topics") {
			years = DbHelper.getInstance(this).getAllYears(tablename,topic);
		}else{
			years = DbHelper.getInstance(this).getAllAvailableYears(tablename);
		}

		//creating adapter for spinner
		spinner_select_topic_adapter dataAdapter = new spinner_select_topic_adapter(this, R.layout.spinner_select_topic_item, years);

		//dropdown layout style

		dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

		//attaching data adapter to spinner
		spinneryears.setAdapter(dataAdapter);

	}
	/**
	 * Builds a topic adapter from two fixed entries, a placeholder and "All Topics", using the
	 * plain dropdown style instead of the single-choice one.
	 */
	private void initializeloadSpinnerTopics() {

		List<String> topics = new ArrayList<String>();

		topics.add("Select a Topic");
		topics.add("All Topics");

		//creating adapter for spinner
		spinner_select_topic_adapter dataAdapter = new spinner_select_topic_adapter(this, R.layout.spinner_select_topic_item, topics);

		//dropdown layout style

		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		//attaching data adapter to spinner
		spinnertopics.setAdapter(dataAdapter);

	}
	/**
	 * Appends `missing` copies of one shared blank Question so the bookmark list is at least as
	 * long as the theory list. tquestionList is used only by the caller for the count.
	 */
	private void paddupBookMarkquestionListForTheory(List<theory_questions_model> tquestionList, List<Question> bookmarkquestionList, int missing) {

		Question tquestion = new Question(0,"","","","","","",48,"","","","", "", "",0);

		// A missing count of zero or less adds nothing, so the list is never shortened.
		for (int i = 0; i < missing; i++) {

			bookmarkquestionList.add(tquestion);
		}
	}

	/**
	 * Lines the bookmark list up with the question list: slot i holds question i's bookmark (the
	 * one whose QuestionID is that question's _Id), or one shared blank Question.
	 */
	private void paddupBookMarkquestionListForObj(List<Question> questionList, List<Question> bookmarkquestionList) {
		Question question = new Question(0,"","","","","","",48,"","","","","","",0);
		// A snapshot is taken before the list is cleared, because the caller's own list object is
		// refilled in place and the caller reads the result through it.
		List<Question> bookmarks = new ArrayList<>(bookmarkquestionList);
		bookmarkquestionList.clear();
		for (Question current : questionList) {
			Question slot = question;
			for (Question bookmark : bookmarks) {
				// The loop does not break, so if two bookmarks share a QuestionID the later one
				// wins. Bookmarks that match no question are dropped. For example, question ids
				// [5, 7] with one bookmark for 7 give [blank, bookmark7].
				if (bookmark.getQuestionID() == current.get_Id()) {
					slot = bookmark;
				}
			}
			bookmarkquestionList.add(slot);
		}
	}

	/**
	 * Reverses actualtablename for its eight tables. Any other input, including "default", gives
	 * "default".
	 */
	private String getCoursecode(String tablename) {
		String coursecode="default";


		switch (tablename) {

			case "CSC201OBJ":
				coursecode = "CSC 201";
				break;

			case "STA211OBJ":
				coursecode = "STA 211";
				break;

			case "GST201OBJ":
				coursecode = "GST 201";
				break;

			case "ENG201OBJ":
				coursecode = "ENG 201";
				break;

			case "ENG207OBJ":
				coursecode = "ENG 207";
				break;

			case "MTH203TABLE":
				coursecode = "MTH 203";
				break;

			case "ENG209TABLE":
				coursecode = "ENG 209";
				break;

			case "ENG213TABLE":
				coursecode = "ENG 213";
				break;

			default:
				coursecode = "default";
				break;

		}

		return coursecode;
	}
	/**
	 * Turns a displayed course code into its objective table name. Codes not listed give
	 * "default", which the listeners treat as no usable course.
	 */
	private String actualtablename(String coursecode) {
		String tablename="default";


		switch (coursecode) {
			case "CSC 201":
				tablename = "CSC201OBJ";
				break;

			case "STA 211":
				tablename = "STA211OBJ";
				break;

			case "GST 201":
				tablename = "GST201OBJ";
				break;

			case "ENG 201":
				tablename = "ENG201OBJ";
				break;

			case "ENG 207":
				tablename = "ENG207OBJ";
				break;

			case "MTH 203":
				tablename = "MTH203TABLE";
				break;

			case "ENG 209":
				tablename = "ENG209TABLE";
				break;

			case "ENG 213":
				tablename = "ENG213TABLE";
				break;

			default:
				tablename = "default";
				break;

		}

		return tablename;
	}

	/**
	 * Only five codes have a theory table. "GST 201" maps to its own theory table, and the other
	 * four reuse the same table as the objective lookup. "STA 211", "ENG 201" and "ENG 207" give
	 * "default".
	 */
	private String actualtheorytablename(String coursecode) {
		String tablename="default";


		switch (coursecode) {
			case "CSC 201":
				tablename = "CSC201OBJ";
				break;

			case "GST 201":
				tablename = "GSTTHEORY";
				break;

			case "MTH 203":
				tablename = "MTH203TABLE";
				break;

			case "ENG 209":
				tablename = "ENG209TABLE";
				break;

			case "ENG 213":
				tablename = "ENG213TABLE";
				break;

			default:
				tablename = "default";
				break;

		}

		return tablename;
	}

	private void getdata() {

		//get data sent
		Intent intent = getIntent();


		// Expects the extra "CourseList" to hold a serializable list of
		// spinner_select_course_model. The cast is unchecked.
		mcourselist =(List<spinner_select_course_model>)  intent.getExtras().getSerializable("CourseList");

	}

	/**
	 * onPreExecute shows a dialog on the UI thread, doInBackground runs the database queries for
	 * mtype, and onPostExecute closes the dialog and starts PastQuestionActivity. Results pass
	 * between these steps through the activity's fields.
	 */
	private class AsyncCaller extends AsyncTask<Void, Void, Void>
	{
		Activity context;
		public AsyncCaller(Activity context) {
			this.context = context;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdLoading = new ProgressDialog(context);
			pdLoading.setMessage("Loading...");
			pdLoading.show();

		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}
		@Override
		protected Void doInBackground(Void... params)
		{

				// if this type is 'M'
				if(mtype.equals("M")){
					//load objective and theory questions

					questionList = dbHelper.getInstance(context).getCBTPastQuestion(course, topic, year);

					// The theory table is found by two steps, table name to course code to theory
					// table. For example, "GST201OBJ" becomes "GST 201", then "GSTTHEORY".
					tquestionList = dbHelper.getInstance(context).getTheoryPastQuestion(actualtheorytablename(getCoursecode(course)) , topic, year);

					// Bookmarks are fetched by course code, not by table name, with null as the
					// second argument.
					bookmarkquestionList = dbHelper.getInstance(context).getAllBookMarksForACourse(getCoursecode(course),null);

					// For type "M" the theory padding runs after the objective list is lined up
					// and measures against it. With 40 objective and 50 theory questions, the 40
					// slots get 10 more placeholders, for 50 in all.
					paddupBookMarkquestionListForObj(questionList,bookmarkquestionList);

					paddupBookMarkquestionListForTheory(tquestionList,bookmarkquestionList, (tquestionList.size() - bookmarkquestionList.size()));


				} else if (mtype.equals("O")){

					//load only objective
					questionList = dbHelper.getInstance(context).getCBTPastQuestion(course, topic, year);

					bookmarkquestionList = dbHelper.getInstance(context).getAllBookMarksForACourse(getCoursecode(course),null);

					paddupBookMarkquestionListForObj(questionList,bookmarkquestionList);

				} else if(mtype.equals("T")){
					//load only theory

					tquestionList = dbHelper.getInstance(context).getTheoryPastQuestion(actualtheorytablename(getCoursecode(course)), topic,year);

					bookmarkquestionList = dbHelper.getInstance(context).getAllBookMarksForACourse(getCoursecode(course), null);

					// For type "T" the bookmarks are not matched by ID. They are padded from their
					// raw length up to the theory count, so 3 bookmarks and 20 theory questions
					// give 17 blanks.
					paddupBookMarkquestionListForTheory(tquestionList,bookmarkquestionList, (tquestionList.size() - bookmarkquestionList.size()));


				}



			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			pdLoading.dismiss();


			// Lists that this mtype did not load keep whatever the fields held before, which is
			// null on the first run.
			Intent intent =new Intent(getApplicationContext(), PastQuestionActivity.class);

			Bundle bundle = new Bundle();

			//pass the objective questionlist, theory questionlist, bookmark questionlist and coursecode
			bundle.putSerializable("tquestionList",(Serializable) tquestionList);
			bundle.putSerializable("questionList",(Serializable) questionList);
			bundle.putSerializable("bookmarkquestionList",(Serializable) bookmarkquestionList);
			// Sends the course code, such as "CSC 201", rather than the table name that course
			// holds.
			bundle.putString("course",getCoursecode(course));
			bundle.putString("year",year);
			bundle.putString("topic",topic);

			bundle.putString("type",mtype);
			intent.putExtra("from","pastquestion");


			pd.dismiss();

			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

}
