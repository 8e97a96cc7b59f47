/*
 * Shows the solutions to a set of theory past questions as a vertical list inside a host activity.
 * A newInstance factory packs the course, year, type, source tag and question lists into the
 * argument bundle. onCreate reads them back into fields, and onCreateView uses those fields to
 * fill the host activity's title bar and to build a TheoryQuestionAdapter in "solution" mode. When
 * the source tag is "test", the course name is first turned into a course code by getCoursecode.
 */
package com.example.futoapp200.Activities.PastQuestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Adapters.forum.TheoryQuestionAdapter;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.Test.test_model;
import com.example.futoapp200.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.List;

public class PastQuestionTheoryFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "course";
    private static final String ARG_PARAM3 = "year";
    private static final String ARG_PARAM4 = "type";
    /**
     * The key for the theory question list, which onCreate reads back under the same key. The
     * test-model list uses its own key further down.
     */
    private static final String ARG_PARAM5 = "theoryquestionlist";
    private static final String ARG_PARAM6 = "from";
    private static final String ARG_PARAM7 = "theoryquestionlisttest";

    /**
     * The source tag read from the arguments. It must be non-null by the time onCreateView runs,
     * because equals is called on it there.
     */
    String from;

    RecyclerView recyclerView;
    FloatingActionButton submitbtn;
    TheoryQuestionAdapter TheoryAdapter;

    private List<theory_questions_model> tquestionList;
    private List<test_model> tquestionListtest;
    private List<Question> bookmarkquestionList;
    private TextView CBTBackArrow;
    private TextView CBTTitleTv;
    private TextView CBTTopicTv;
    String mcourse, myear, mtype;

    public PastQuestionTheoryFragment() {
        // Required empty public constructor
    }

    /**
     * This factory never stores the bookmark list. getSerializable on that missing key then yields
     * null, so the adapter receives a null bookmark list.
     */
    public static PastQuestionTheoryFragment newInstance(List<theory_questions_model> pastQuestionTheoryQuestionList,List<test_model> pastQuestionTheoryQuestionListtest, String course, String year, String type, String from) {
        PastQuestionTheoryFragment fragment = new PastQuestionTheoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, course);
        args.putString(ARG_PARAM3, year);
        args.putString(ARG_PARAM4, type);
        // The cast throws ClassCastException at runtime if the list passed in does not implement
        // Serializable.
        args.putSerializable(ARG_PARAM5, (Serializable) pastQuestionTheoryQuestionList);
        args.putSerializable(ARG_PARAM7, (Serializable) pastQuestionTheoryQuestionListtest);
        args.putString(ARG_PARAM6, from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bookmark list is stored under a literal key, and onCreate must use the same literal to
     * read it back.
     */
    public static PastQuestionTheoryFragment newInstance(List<theory_questions_model> pastQuestionTheoryQuestionList, List<Question> bookmarkquestionList, List<test_model> pastQuestionTheoryQuestionListtest, String course, String year, String type, String from) {
        PastQuestionTheoryFragment fragment = new PastQuestionTheoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, course);
        args.putString(ARG_PARAM3, year);
        args.putString(ARG_PARAM4, type);
        args.putSerializable(ARG_PARAM5, (Serializable) pastQuestionTheoryQuestionList);
        args.putSerializable(ARG_PARAM7, (Serializable) pastQuestionTheoryQuestionListtest);
        args.putSerializable("bookmarkquestionList", (Serializable) bookmarkquestionList);
        args.putString(ARG_PARAM6, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used here without a fallback, so the fragment must be created through
        // one of the newInstance factories.
        mcourse = getArguments().getString(ARG_PARAM1);
        myear = getArguments().getString(ARG_PARAM3);
        mtype = getArguments().getString(ARG_PARAM4);
        // These casts are unchecked, so element types are not verified here, and a mismatch would
        // only surface where the elements are used.
        tquestionList = (List<theory_questions_model>) getArguments().getSerializable(ARG_PARAM5);
        tquestionListtest = (List<test_model>) getArguments().getSerializable(ARG_PARAM7);
        bookmarkquestionList = (List<Question>) getArguments().getSerializable("bookmarkquestionList");
        from = getArguments().getString(ARG_PARAM6);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_cbt_theory, container, false);

        // These views are looked up in the host activity's layout, not in this fragment's view.
        // The host therefore has to contain the title, topic and backarrow ids.
        CBTTitleTv = getActivity().findViewById(R.id.title);
        CBTTopicTv = getActivity().findViewById(R.id.topic);
        CBTBackArrow = getActivity().findViewById(R.id.backarrow);
        submitbtn = rootview.findViewById(R.id.floatingSubmit);

        CBTBackArrow.setVisibility(View.VISIBLE); 
        CBTTopicTv.setText(myear);
        // The title gets a suffix, so a course of "MTH 203" shows "MTH 203 - Solution".
        CBTTitleTv.setText(mcourse + " - Solution");


        CBTTopicTv.setVisibility(View.VISIBLE);
        CBTTitleTv.setVisibility(View.VISIBLE);

        // Hidden because this screen only displays solutions and has nothing to submit.
        submitbtn.hide();

        CBTBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });

        if(from.equals("test")){
            recyclerView = rootview.findViewById(R.id.theory_recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            // In test mode the adapter gets the mapped code, so "CSC 201 Test" becomes "CSC 201".
            // An unlisted name becomes "default".
            TheoryAdapter = new TheoryQuestionAdapter(getCoursecode(mcourse), getContext(), tquestionList, bookmarkquestionList, tquestionListtest, "solution", from, myear);
            recyclerView.setAdapter(TheoryAdapter);
        }
        else{
            recyclerView = rootview.findViewById(R.id.theory_recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            // Outside test mode the course name is passed through unchanged.
            TheoryAdapter = new TheoryQuestionAdapter(mcourse, getContext(), tquestionList, bookmarkquestionList, tquestionListtest, "solution", from, myear);
            recyclerView.setAdapter(TheoryAdapter);
        }



        return rootview;
    }

    // Maps a test name such as "CSC 201 Test" to its course code
    private String getCoursecode(String course){
        // Returned when no case matches. A null course makes the string switch throw
        // NullPointerException.
        String coursecode = "default";
        switch(course){
            case "CSC 201 Test":
                coursecode = "CSC 201";
                return coursecode;
            case "ENG 209 Test":
                coursecode = "ENG 209";
                return coursecode;
            case "ENG 213 Test":
                coursecode = "ENG 213";
                return coursecode;
            case "MTH 203 Test":
                coursecode = "MTH 203";
                return coursecode;
            case "STA 211 Test":
                coursecode = "STA 211";
                return coursecode;
        }
        // Reached only when the course matches none of the five test names.
        return coursecode;
    }
}
