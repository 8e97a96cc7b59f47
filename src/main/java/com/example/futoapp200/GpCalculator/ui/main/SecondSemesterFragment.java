/*
 * Second-semester GPA calculator screen: it lays out one row per course, three fixed courses plus
 * any the user adds. Each row has a course code, a unit count and a letter grade, and the screen
 * keeps the semester GPA and a combined CGPA up to date. Six lists are kept in step by index:
 * models, row views, row ids, units, course codes and grade points. Every add, delete or spinner
 * change edits them together before calculateGPA recomputes. Callbacks capture a row's id rather
 * than its index and look the index up with rowId.indexOf, so they still reach the right row after
 * earlier rows are removed. Results are written to the default SharedPreferences, the
 * first-semester GPA is read from there, and setMenuVisibility reloads the saved values when the
 * page becomes visible.
 */
package com.example.futoapp200.GpCalculator.ui.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.example.futoapp200.AddListener;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.calc.calc_model;
import com.example.futoapp200.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SecondSemesterFragment extends DialogFragment {

    private TextView cgpa, gpa;
    /**
     * The row view currently being built; onCreateView and insertItem assign it just before
     * calling buildRootLayout, which reads the row's child views from this field.
     */
    LinearLayout layout2;
    /**
     * Running sums that calculateGPA resets to zero on each call: the total of counted units and
     * the sum of unit times grade point.
     */
    double TotalUnit = 0.0, UnitTimesGrade = 0.0;
    /**
     * Grade, GradePoint and Unit hold the last selection seen by a spinner listener; they are
     * shared by all rows, so they only mean something during a listener call.
     */
    String Grade = "Select";
    int GradePoint = -1;
    String Unit = "Select";
    double mCurrentGPA1;
    List<Double> GradPointArray = new ArrayList<>();
    List<calc_model> calc_modelslist;
    /**
     * True until the saved values have been shown; setMenuVisibility clears it when the page shows
     * and sets it again when the page hides, so each return to the page reloads them.
     */
    boolean isfirst = true;
    List<Double> UnitArray = new ArrayList<>();
    TextView textViewCourse;
    List<String> CourseArray = new ArrayList<>();
    ImageButton delete;
    List<LinearLayout> mLinearLayoutRowArray;
    Spinner spinnerUnit, spinnerGrade;
    /**
     * Index 0 is the "Select" placeholder, so spinner positions 1 to 20 hold the unit of the same
     * number.
     */
    String[] units = { "Select","1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20" };
    String[] grade = { "Select","A", "B", "C", "D", "E", "F"};
    private LinearLayout mLinearLayoutRow;
    private DbHelper db;
    private FloatingActionButton add;
    TextView textViewUnit;
    double FirstSemesterCGPA;
    double CurrentCGPA;
    /**
     * Stable id per row, kept at the same index as the row's entry in the other lists; unlike
     * indexes, ids don't shift when an earlier row is deleted.
     */
    List<Integer> rowId;
    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static SecondSemesterFragment newInstance() {
        SecondSemesterFragment fragment = new SecondSemesterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        if (menuVisible) {
             if (isfirst) {
                 FirstSemesterCGPA = Double.parseDouble(getSavedFirstSemesterGPA());
                 CurrentCGPA = Double.parseDouble(getSavedGPA2());
                 // The CGPA shown is the plain mean of the saved first-semester GPA and the saved
                 // second-semester GPA, e.g. 4.00 and 3.50 give 3.75.
                 cgpa.setText(String.format("%.2f",  (FirstSemesterCGPA + CurrentCGPA)/2));
                 gpa.setText(String.format("%.2f", CurrentCGPA));
                 isfirst = false;
             }
        } else {
            isfirst = true;
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.fragment_second_semester_gpa, container, false);
        gpa = v.findViewById(R.id.gpa);
        cgpa = v.findViewById(R.id.cgpa);
        add = v.findViewById(R.id.AddfloatingActionButton);
        mLinearLayoutRow = v.findViewById(R.id.first_semester);
        calc_modelslist = new ArrayList<>();
        mLinearLayoutRowArray = new ArrayList<>();
        rowId = new ArrayList<>();
        // Fixed rows take an id, a course code, a unit and a default flag of 1; the flag makes
        // buildRootLayout show the code and unit as text with no unit spinner.
        calc_model data1 = new calc_model(1, "CSC 202", 3,1);
        calc_modelslist.add(data1);
        calc_model data2 = new calc_model(2, "MTH 202", 3,1);
        calc_modelslist.add(data2);
        calc_model data3 = new calc_model(3, "ENG 226", 1,1);
        calc_modelslist.add(data3);
        for(int i = 0; i<calc_modelslist.size(); i++) {
            // layout2 and the rowId entry must be set before buildRootLayout, which reads the
            // field and looks the id up with indexOf; the unit, course and grade entries follow,
            // with -1 meaning no grade chosen yet.
            layout2= (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.gp_calculator_main_row, mLinearLayoutRow, false);
            mLinearLayoutRowArray.add(i, layout2);
            rowId.add(i);
            buildRootLayout(i, calc_modelslist);
            UnitArray.add(i, (double) calc_modelslist.get(i).getUnit());
            CourseArray.add(i, calc_modelslist.get(i).getCourseCode());
            GradPointArray.add(i, -1.0);
        }
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new row always goes at the end, matching addView, which appends to the
                // container, so list indexes and child indexes stay equal.
                int x = mLinearLayoutRowArray.size();
                insertItem(x);
            }
        });
        return v;
    }
    private void insertItem(int position) {
        // Flag 0 marks a user row: buildRootLayout gives it a clickable course label and a unit
        // spinner.
        calc_modelslist.add(position, new calc_model(position,"Enter Course Code",5,0));
        layout2= (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.gp_calculator_main_row, mLinearLayoutRow, false);
        mLinearLayoutRowArray.add(position, layout2);
        // The id is one above the last row's, so it stays unique after a deletion.
        rowId.add(position == 0 ? 0 : rowId.get(position - 1) + 1);
        // Unit 0 and the "Add Course" placeholder keep the row out of the GPA until the user picks
        // a unit and enters a code.
        UnitArray.add(position, 0.0);
        GradPointArray.add(position, -1.0);
        CourseArray.add(position, "Add Course");
        // Passes the row's id, not its index, because buildRootLayout and its listeners look the
        // index up from the id.
        buildRootLayout(rowId.get(position), calc_modelslist);
    }

    private void removeItem(int position) {
        // The container's child at this index is the same row, because rows are only appended at
        // the end and are removed from all lists together.
        mLinearLayoutRow.removeViewAt(position);
        calc_modelslist.remove(position);
        rowId.remove(position);
        mLinearLayoutRowArray.remove(position);
        CourseArray.remove(position);
        UnitArray.remove(position);
        GradPointArray.remove(position);
        // Recomputes so the deleted row's units and grade leave the totals.
        calculateGPA(UnitArray, GradPointArray, CourseArray);
    }

    // Maps the selected letter grade to its grade point; "Select" means no grade yet (-1)
    private void loadSpinnerGrade(int currentPosition) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_calc_item, grade);
        spinnerGrade.setAdapter(adapter);
        spinnerGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Grade = parent.getItemAtPosition(position).toString();
                switch (Grade) {
                    case "A":
                        GradePoint = 5;
                        break;
                    case "B":
                        GradePoint = 4;
                        break;
                    case "C":
                        GradePoint = 3;
                        break;
                    case "D":
                        GradePoint = 2;
                        break;
                    case "E":
                        GradePoint = 1;
                        break;
                    case "F":
                        GradePoint = 0;
                        break;

                    case "Select":
                        GradePoint = -1;
                        break;
                }
                // The listener captured the row id, so indexOf finds the row's present index even
                // after earlier rows were deleted.
                SaveGradePoint(rowId.indexOf(currentPosition), GradePoint, GradPointArray);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * textViewUnit is passed in so the listener keeps this row's label, since the field of that
     * name is reassigned for each new row.
     */
    private void loadSpinnerUnit(int currentposition, TextView textViewUnit) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_calc_item, units);
        spinnerUnit.setAdapter(adapter);
        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Unit = parent.getItemAtPosition(position).toString();
                if(!Unit.equals("Select")){
                    SaveUnit(rowId.indexOf(currentposition), Double.parseDouble(Unit), UnitArray);
                    textViewUnit.setVisibility(View.GONE);
                }
                else if (Unit.equals("Select")){
                    // "Select" stores -1, which fails the unit > 0 test in calculateGPA, so
                    // clearing the unit drops the row from the totals.
                    SaveUnit(rowId.indexOf(currentposition), -1, UnitArray);
                    textViewUnit.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Callers pass the UnitArray, GradPointArray and CourseArray fields, and the loop reads
     * GradPointArray directly as the same list. Nothing is computed, saved or shown unless all
     * three lists have one entry per row view.
     */
    private void calculateGPA(List<Double> unitArray, List<Double> gpaArray, List<String> courseArray) {
        TotalUnit = 0.0;
        UnitTimesGrade = 0.0;
        CurrentCGPA = 0;
        mCurrentGPA1 = 0;
        FirstSemesterCGPA = Double.parseDouble(getSavedFirstSemesterGPA());
        if (mLinearLayoutRowArray.size() > 0) {
            if (unitArray.size() == mLinearLayoutRowArray.size() && gpaArray.size() == mLinearLayoutRowArray.size() && courseArray.size() == mLinearLayoutRowArray.size()) {
                for (int i = 0; i < mLinearLayoutRowArray.size(); i++) {
                    // A row counts only with a positive unit, an entered course code and a chosen
                    // grade, and F (0) counts. Example: 3 units at A (5) and 3 units at B (4) plus
                    // one ungraded row give 27 / 6 = 4.50; with a saved first-semester GPA of 4.00
                    // the CGPA is (4.00 + 4.50) / 2 = 4.25.
                    if (unitArray.get(i) > 0 && !courseArray.get(i).equals("Add Course") && gpaArray.get(i) > -1) {
                        TotalUnit += unitArray.get(i);
                        UnitTimesGrade += unitArray.get(i) * GradPointArray.get(i);
                        if (TotalUnit > 0) {
                            mCurrentGPA1 = UnitTimesGrade / TotalUnit;
                            CurrentCGPA = (FirstSemesterCGPA + mCurrentGPA1)/2;
                        }
                    }
                    else {
                        // An uncounted row keeps the running GPA, 0 before any counted row.
                        FirstSemesterCGPA = Double.parseDouble(getSavedFirstSemesterGPA());
                        mCurrentGPA1 = TotalUnit > 0 ? UnitTimesGrade / TotalUnit : 0;
                        CurrentCGPA = (FirstSemesterCGPA + mCurrentGPA1)/2;
                        saveGPA2(String.format(Locale.US, "%.2f", mCurrentGPA1));
                        saveCGPA2(String.format(Locale.US, "%.2f", CurrentCGPA));
                        gpa.setText(String.format("%.2f", mCurrentGPA1));
                        cgpa.setText(String.format("%.2f", (FirstSemesterCGPA + mCurrentGPA1)/2));
                    }
                    // Values are saved and shown after every row, so the last pass, which has seen
                    // all rows, leaves the final values. Locale.US keeps '.' as the decimal
                    // separator, which Double.parseDouble needs when the value is read back.
                    saveGPA2(String.format(Locale.US, "%.2f", mCurrentGPA1));
                    saveCGPA2(String.format(Locale.US, "%.2f", CurrentCGPA));
                    gpa.setText(String.format("%.2f", mCurrentGPA1));
                    cgpa.setText(String.format("%.2f", CurrentCGPA));
                }
            }
        } else {
            // With no rows, the fields reset at the top are still 0, so "0.00" is saved for both.
            saveGPA2(String.format(Locale.US, "%.2f", mCurrentGPA1));
            saveCGPA2(String.format(Locale.US, "%.2f", CurrentCGPA));
            gpa.setText(String.format("%.2f", 0.00));
            cgpa.setText(String.format("%.2f", 0.00));
        }
    }


    private void buildRootLayout(int position, List<calc_model> calc_models) {
        // position is the row's id; indexOf gives the row's current index.
        final int index = rowId.indexOf(position);
        // These fields are reassigned for every row built, so they refer to the latest row; the
        // listeners below find their own row through the captured id, not through these fields.
        textViewCourse = layout2.findViewById(R.id.TextView_course);
        textViewUnit = layout2.findViewById(R.id.TextView_unit);
        spinnerUnit = layout2.findViewById(R.id.spinner_unit);
        spinnerGrade = layout2.findViewById(R.id.spinner_grade);
        delete = layout2.findViewById(R.id.deleteRow);
        // getDefault() > 0 picks the fixed rows made in onCreateView; rows from insertItem have 0.
        if(calc_models.get(index).getDefault() > 0) {
            // default rows show a fixed course code and unit
            textViewCourse.setText(""+calc_models.get(index).getCourseCode());
            textViewUnit.setText(""+calc_models.get(index).getUnit());
        } else {
            // else, let the user enter the course and the unit
            textViewCourse.setText("Add Course");
            textViewCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enter_course_code(position, CourseArray);
                }
            });
            // Load spinner unit here
            loadSpinnerUnit(position, textViewUnit);
        }
        // Load spinner grade, here
        loadSpinnerGrade(position);
        // Appends to the end of the container, keeping child order equal to list order.
        mLinearLayoutRow.addView(mLinearLayoutRowArray.get(index));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at tap time, since deleting earlier rows shifts it.
                int indexnum = rowId.indexOf(position);
                LinearLayout itemToRemove = mLinearLayoutRowArray.get(indexnum);
                if(mLinearLayoutRowArray.contains(itemToRemove)) {
                    removeItem(indexnum);
                }
            }
        });
    }

    /**
     * The only caller passes the field itself, so the assignment leaves it unchanged; the grade
     * point is stored at the row's index and then the totals are recomputed.
     */
    private void SaveGradePoint(int currentPosition, int GradePoint, List<Double> gradePointArray) {
        GradPointArray = gradePointArray;
        GradPointArray.set(currentPosition, (double) GradePoint);
        calculateGPA(UnitArray, GradPointArray, CourseArray);
    }

    private void SaveUnit(int currentPosition, double Unit, List<Double> unitArray) {
        UnitArray = unitArray;
        UnitArray.set(currentPosition, Unit);
        calculateGPA(UnitArray, GradPointArray, CourseArray);
    }

    /**
     * Does not recompute; the row label and the totals are refreshed in AddCourse1.
     */
    private void SaveCourse(int currentPosition, String Course, List<String> courseArray) {
        CourseArray = courseArray;
        CourseArray.set(currentPosition, Course);
    }

    private void enter_course_code(int currentPosition, List<String> CourseArray) {
        View v = getLayoutInflater().inflate(R.layout.gp_calculator_enter_course_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        // Not cancelable, so the dialog closes only through submit or cancel.
        alertDialog.setCancelable(false);
        final EditText edt_groupName = v.findViewById(R.id.etComments);
        TextView submitView = v.findViewById(R.id.submit);
        TextView cancelView = v.findViewById(R.id.cancel);
        edt_groupName.setHint("Enter Course Code");
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Course = edt_groupName.getText().toString().trim();
                // A code longer than 8 characters after trimming is rejected, and the dialog stays
                // open for another try.
                if(Course.length() > 8)
                {
                    Toast.makeText(getActivity(), "Course code should not exceed 8 characters", Toast.LENGTH_SHORT).show();
                }
                else{
                    SaveCourse(rowId.indexOf(currentPosition), Course, CourseArray);
                    FragmentActivity main = getActivity();
                    // The row id, the new code and the current rowId and row-view lists go to the
                    // host activity only when it implements AddListener; AddCourse1 takes the same
                    // arguments.
                    if (main instanceof AddListener)
                    {
                        ((AddListener)main).
                                GetAddedCourse1(currentPosition, Course, rowId, mLinearLayoutRowArray);
                    }
                    alertDialog.dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(v);
        alertDialog.show();
    }

    /**
     * Callback from the activity. rowId.indexOf(currentPosition) selects the row view whose course
     * text is updated, then the totals are recomputed.
     */
    public void AddCourse1(int currentPosition, String course, List<Integer> rowId, List<LinearLayout> rows) {
        textViewCourse = rows.get(rowId.indexOf(currentPosition)).findViewById(R.id.TextView_course);
        textViewCourse.setText(course);
        // Recomputes because CourseArray may now hold a real code in place of "Add Course", which
        // lets the row count.
        calculateGPA(UnitArray, GradPointArray, CourseArray);
    }

    /**
     * Values are stored as "%.2f" strings in Locale.US and parsed back with Double.parseDouble.
     */
    private void saveGPA2(String gpa2)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.gpa2), gpa2);
        editor.apply();
    }

    private void saveCGPA2(String cgpa2)
    {
        // Same as saveGPA2 but under the cgpa2 key; apply writes in the background.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.cgpa2), cgpa2);
        editor.apply();
    }

    private String getSavedGPA2()
    {
        // Returns "0.00" when the key is absent, which parses to 0.
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity());
        String defaultValue =  "0.00";
        return preferences.getString(getString(R.string.gpa2), defaultValue);
    }
    private String getSavedCGPA2()
    {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity());
        String defaultValue =  "0.00";
        return preferences.getString(getString(R.string.cgpa2), defaultValue);
    }

    /**
     * Reads the first-semester GPA under the gpa1 key. With none saved it is "0.00", so the CGPA
     * is half this semester's GPA, e.g. 4.50 gives 2.25.
     */
    public String getSavedFirstSemesterGPA()
    {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity());
        String defaultValue =  "0.00";
        return preferences.getString(getString(R.string.gpa1), defaultValue);
    }
}
