/*
 * Builds one semester's GPA calculator as rows of course, unit, grade and delete controls,
 * starting with three preset courses and adding blank rows from the floating button. Each row sits
 * at the same index in six parallel lists (models, views, ids, units, grade points, course codes).
 * Ids stay fixed while indices shift on deletion, so listeners capture the id and look up the
 * index each time. Every unit, grade or label change and every deletion recomputes the GPA, which
 * is shown and stored in default shared preferences. Course codes typed in a dialog go out to the
 * host activity and come back through AddCourse.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.example.futoapp200.AddListener;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.calc.calc_model;
import com.example.futoapp200.R;
import com.facebook.FacebookSdk;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FirstSemesterFragment extends DialogFragment {
    private TextView gpa;
    private TextView cgpa;
    private FloatingActionButton add;
    private LinearLayout mLinearLayoutRow;
    LinearLayout layout2;
    ImageButton delete;
    private DbHelper db;
    List<calc_model> calc_modelslist;
    Spinner spinnerUnit,spinnerGrade;
    List<LinearLayout> mLinearLayoutRowArray ;
    List<Integer> rowId;
    TextView textViewCourse,textViewUnit;
    /**
     * These are running totals. They are reset at the start of each calculateGPA call and hold the
     * last result between calls.
     */
    double TotalUnit=0.00;
    double UnitTimesGrade=0.0;
    String Grade = "Select";
    /**
     * This is scratch for the grade last picked in any row. The per-row value lives in
     * GradPointArray, where -1 means the row is not graded.
     */
    int GradePoint=-1;
    String Unit = "Select";
    double CurrentGPA;
    List<Double>GradPointArray = new ArrayList<>();
    List<Double> UnitArray = new ArrayList<>();
    List<String> CourseArray = new ArrayList<>();
    /**
     * Index 0 is the Select placeholder in both arrays, and choosing it stores -1 so the row is
     * left out of the GPA.
     */
    String[] units = new String[]{"Select","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20"};
    String[] grade = new String[]{"Select","A","B","C","D","E","F"};

    public static FirstSemesterFragment newInstance() {
        FirstSemesterFragment fragment = new FirstSemesterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_semester_gpa, container, false);
        gpa = view.findViewById(R.id.gpa);
        cgpa = view.findViewById(R.id.cgpa);
        add = view.findViewById(R.id.AddfloatingActionButton);
        mLinearLayoutRow = view.findViewById(R.id.first_semester);
        calc_modelslist = new ArrayList<>();
        mLinearLayoutRowArray = new ArrayList<>();
        rowId = new ArrayList<>();

        // These are preset rows. buildRootLayout treats a model with a positive getDefault() as
        // fixed and shows its code and unit as text, with no unit spinner.
        calc_model calc1 = new calc_model(1,"CSC 201",4,1);
        calc_modelslist.add(calc1);
        calc_model calc2 = new calc_model(2,"STA 211",3,1);
        calc_modelslist.add(calc2);
        calc_model calc3 = new calc_model(3,"GST 201",1,1);
        calc_modelslist.add(calc3);
        // For each preset, layout2 must hold the freshly inflated row before buildRootLayout runs,
        // because that method reads its views from layout2. The ids equal the starting indices, 0
        // to 2.
        for (int w = 0; w < calc_modelslist.size(); w++){
            layout2 = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.gp_calculator_main_row, mLinearLayoutRow, false);
            mLinearLayoutRowArray.add(w,layout2);
            rowId.add(w);
            buildRootLayout(w,calc_modelslist);
            UnitArray.add(w,(double) calc_modelslist.get(w).getUnit());
            CourseArray.add(w,calc_modelslist.get(w).getCourseCode());
            GradPointArray.add(w,-1.0);
        }
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending at size() keeps list order equal to the order of child views in
                // mLinearLayoutRow, which removeItem relies on.
                final int index = mLinearLayoutRowArray.size();
                insertItem(index);
            }
        });
        return view;
    }

    private void insertItem(int pos) {
        // A model whose getDefault() is 0 makes buildRootLayout give the row a clickable Add
        // Course label and a unit spinner.
        calc_modelslist.add(pos,new calc_model(pos,"Enter Course Code", 5,0));
        layout2 = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.gp_calculator_main_row, mLinearLayoutRow, false);
        mLinearLayoutRowArray.add(pos,layout2);
        // The id is one above the last row's, so it stays unique after a deletion.
        rowId.add(pos == 0 ? 0 : rowId.get(pos - 1) + 1);
        // A unit of 0.00, a grade point of -1 and the code Add Course each keep the row out of the
        // GPA until the user sets all three.
        UnitArray.add(pos,0.00);
        GradPointArray.add(pos,-1.00);
        CourseArray.add(pos,"Add Course");
        // The id is passed rather than the index because the row's listeners keep it for later
        // lookups.
        buildRootLayout(rowId.get(pos),calc_modelslist);
    }

    private void removeItem(int pos) {
        // removeViewAt uses the list index as a child index, which holds because rows are only
        // ever appended to both. All six lists shrink together so their indices stay aligned, and
        // then the GPA is recomputed without the row.
        mLinearLayoutRow.removeViewAt(pos);
        calc_modelslist.remove(pos);
        rowId.remove(pos);
        mLinearLayoutRowArray.remove(pos);
        CourseArray.remove(pos);
        UnitArray.remove(pos);
        GradPointArray.remove(pos);
        calculateGPA(UnitArray,GradPointArray,CourseArray);
    }

    /**
     * Wires up the row held in layout2 and appends it to the container. The shared view fields,
     * such as textViewCourse and spinnerUnit, are repointed to this row, so they refer only to the
     * newest row; the listeners capture id instead.
     */
    private  void buildRootLayout(final int id,List<calc_model> calc) {

        final int index = rowId.indexOf(id);
        textViewCourse = layout2.findViewById(R.id.TextView_course);
        textViewUnit = layout2.findViewById(R.id.TextView_unit);
        spinnerUnit = layout2.findViewById(R.id.spinner_unit);
        spinnerGrade = layout2.findViewById(R.id.spinner_grade);
        delete = layout2.findViewById(R.id.deleteRow);
        // Preset rows get only a grade spinner. Their unit text stays visible and their unit comes
        // from the model.
        if (calc.get(index).getDefault() >0){
            textViewCourse.setText(""+ calc.get(index).getCourseCode());
            textViewUnit.setText( ""+ calc.get(index).getUnit());
        }
        else {
            textViewCourse.setText("Add Course");
            textViewCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enter_course_code(id,CourseArray);
                }
            });
            loadSpinnerUnit(id,textViewUnit);
        }

        loadSpinnerGrade(id);
        // Adds the view at the row's index, which is layout2 when called from onCreateView or
        // insertItem.
        mLinearLayoutRow.addView(mLinearLayoutRowArray.get(index));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time because earlier deletions shift it: with
                // ids [0,1,2], deleting id 0 leaves id 2 at index 1.
                int currentIndex = rowId.indexOf(id);
                LinearLayout row = mLinearLayoutRowArray.get(currentIndex);
                if (mLinearLayoutRowArray.contains(row)){
                    removeItem(currentIndex);
                }
            }
        });

    }

    private  void loadSpinnerGrade(final int currentPosition){
        final ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_calc_item,grade);
        spinnerGrade.setAdapter(adapter);
        spinnerGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Letters map to points from A=5 down to F=0, and Select maps to -1. F still
                // counts the row's units with zero points: 4 units of A and 3 of F give 20/7,
                // shown as 2.86.
                Grade = (String) adapterView.getItemAtPosition(i);
                switch (Grade){
                    case "Select": GradePoint = -1;break;
                    case "A" : GradePoint = 5;break;
                    case "B" : GradePoint = 4;break;
                    case "C": GradePoint = 3; break;
                    case "D": GradePoint = 2;break;
                    case "E": GradePoint = 1;break;
                    case "F": GradePoint = 0;break;
                }

                // The row's current index is resolved from its id when the selection fires, and
                // then SaveGradePoint stores the point and recomputes.
                SaveGradePoint(rowId.indexOf(currentPosition),GradePoint,GradPointArray);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }
    private void loadSpinnerUnit(final int currentposition,final TextView textViewUnit) {
        final  ArrayAdapter adapter1 = new ArrayAdapter(getContext(), R.layout.spinner_calc_item,units);
        spinnerUnit.setAdapter(adapter1);

            spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Unit = (String) adapterView.getItemAtPosition(i);
                    // A number is parsed into the row's unit, while Select stores -1, which fails
                    // the positive-unit test in calculateGPA. The unit text is hidden in both
                    // branches, so after any selection only the spinner shows the unit.
                    if(Unit.equals("Select") != true){
                        SaveUnit(rowId.indexOf(currentposition),Double.parseDouble(Unit),UnitArray);
                        textViewUnit.setVisibility(View.GONE);
                    }
                    else if (Unit.equals("Select")){
                        SaveUnit(rowId.indexOf(currentposition),-1,UnitArray);
                        textViewUnit.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

    }

    // Rows with a unit, a course code and a grade count towards the GPA; other rows are left out.
    private void calculateGPA(List<Double> Unit,List<Double> GradeP,List<String> Course){
        // Totals restart at zero so each call sums the current lists rather than building on
        // earlier results.
        CurrentGPA = 0.00;
        TotalUnit=0.00;
        UnitTimesGrade=0.00;
        if (mLinearLayoutRowArray.size() > 0){
            // When any list's length differs from the row count, no row is summed, and 0.00 is
            // shown and saved.
            if (Unit.size() == mLinearLayoutRowArray.size() && GradeP.size() == mLinearLayoutRowArray.size() && Course.size() == mLinearLayoutRowArray.size()){
                for (int q =0; q < mLinearLayoutRowArray.size(); q++){
                    // Example: CSC 201 with 4 units graded A (5) and STA 211 with 3 units graded C
                    // (3) give 20 + 9 = 29 over 7 units, or 4.142857, shown as 4.14. GST 201 stays
                    // out while its grade is Select.
                    if (Unit.get(q) > 0 && !Course.get(q).equals("Add Course") && GradeP.get(q) > -1){
                        TotalUnit = TotalUnit + Unit.get(q);
                        UnitTimesGrade = UnitTimesGrade + (Unit.get(q) * GradPointArray.get(q));
                        // If every counted row is graded F, the weighted sum stays 0 and the GPA
                        // stays 0.00, so there is no division in that case.
                        if (TotalUnit > 0 && UnitTimesGrade > 0){
                            CurrentGPA = UnitTimesGrade/TotalUnit;
                        }
                        // The display and the saved value are rewritten after each counted row, so
                        // the last row decides. An uncounted row keeps the running value.
                        gpa.setText(String.format("%.2f",CurrentGPA));
                        cgpa.setText(String.format("%.2f",CurrentGPA));
                        // The display text uses the default locale, which may write a comma,
                        // whereas the stored string uses Locale.US and so always has a dot.
                        saveGPA(String.format(Locale.US,"%.2f",CurrentGPA));
                    }else {
                        // The running value, 0.00 before any counted row, is shown and saved.
                        saveGPA(String.format(Locale.US,"%.2f",CurrentGPA));
                        gpa.setText(String.format("%.2f",CurrentGPA));
                        cgpa.setText(String.format("%.2f",CurrentGPA));
                    }

                }
            }else{
                gpa.setText(String.format("%.2f",CurrentGPA));
                cgpa.setText(String.format("%.2f",CurrentGPA));
                saveGPA(String.format(Locale.US,"%.2f",CurrentGPA));
            }
        }else {
            // With no rows left, 0.00 is shown and saved.
            gpa.setText(String.format("%.2f",CurrentGPA));
            cgpa.setText(String.format("%.2f",CurrentGPA));
            saveGPA(String.format(Locale.US,"%.2f",CurrentGPA));
        }

    }

    /**
     * Replaces the field with the passed list. The shown caller passes GradPointArray itself, so
     * in practice this writes the point at position and recalculates.
     */
    private void SaveGradePoint(int position, int Grade, List<Double> gradPointArray){

        this.GradPointArray = gradPointArray;
        GradPointArray.set(position,(double) Grade);
        calculateGPA(UnitArray,GradPointArray,CourseArray);
    }

    /**
     * Works like SaveGradePoint but for units: it writes the unit at position, then recalculates.
     */
    private void SaveUnit(int position, double Unit, List<Double> UnitArray){

        this.UnitArray =UnitArray;
        UnitArray.set(position,Unit);
        calculateGPA(UnitArray,GradPointArray,CourseArray);
    }

    /**
     * Stores the code without recalculating. The GPA updates when AddCourse runs after the host
     * activity's callback.
     */
    private void SaveCourse(int position,String Course, List<String> courseArray){
        this.CourseArray = courseArray;
        courseArray.set(position,Course);
    }

    /**
     * position is the row's id. The dialog ignores back and outside taps, so it closes only
     * through submit or cancel.
     */
    private void enter_course_code(final int position, final List<String> CourseArray) {
        EditText edt_groupName;
        TextView submit, cancel;
        View dialogView = getLayoutInflater().inflate(R.layout.gp_calculator_enter_course_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        edt_groupName = dialogView.findViewById(R.id.etComments);
        submit = dialogView.findViewById(R.id.submit);
        cancel = dialogView.findViewById(R.id.cancel);
        edt_groupName.setHint("Enter Course Code");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String courseCode = edt_groupName.getText().toString().trim();
                int limit = 8;
                // Only the length is checked: a code longer than 8 characters after trimming is
                // rejected with a toast, and the dialog stays open.
                if (courseCode.length() > limit){
                    Toast.makeText(FacebookSdk.getApplicationContext(),"Course code should not exceed "+ limit + " characters",Toast.LENGTH_SHORT).show();
                }
                else {
                    // The code goes into CourseArray first, so it is already in place when the
                    // activity calls AddCourse back and the GPA is recomputed. If the host is not
                    // an AddListener, the label and GPA stay unchanged until another recompute.
                    SaveCourse(rowId.indexOf(position),courseCode,CourseArray);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof AddListener) {
                        ((AddListener) activity).GetAddedCourse(position, courseCode,rowId,mLinearLayoutRowArray);
                    }
                    alertDialog.dismiss();
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    public void AddCourse(int position, String courseCode, List<Integer> id, List<LinearLayout> linear){

        // position is the row's id; its index in id finds the row.
        LinearLayout flinear = linear.get(id.indexOf(position));
        // Sets the label and then recomputes, so the row now counts if it also has a unit and a
        // grade.
        textViewCourse = flinear.findViewById(R.id.TextView_course);
        textViewCourse.setText(courseCode);
        calculateGPA(UnitArray,GradPointArray,CourseArray);
    }
    /**
     * Writes the GPA string under the key from R.string.gpa1. apply stores it asynchronously.
     */
    public void saveGPA(String cgpa) {
        final SharedPreferences sharedpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putString(getString(R.string.gpa1), cgpa);
        editor.apply();
    }
    /**
     * Returns the last value saveGPA stored, or 0.00 if nothing was ever saved.
     */
    public String getSavedGPA() {
        final SharedPreferences sharedpref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return sharedpref.getString(getString(R.string.gpa1),"0.00");
    }

}
