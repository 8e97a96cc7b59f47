/*
 * Lists the solutions of a set of objective questions in a RecyclerView. newInstance stores the
 * question lists, the correct and wrong score maps and the text labels in the arguments, and
 * onCreate reads them back. onCreateView fills the host activity's header and then getAllSolutions
 * hands everything to a SolutionAdapter.
 */
package com.example.futoapp200.Activities.PastQuestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PastQuestionObjectiveFragment extends Fragment {

    View v;
    private String mcourse;
    private String mtopic;
    private String myear;
    private String mtype;
    String from;
    private List<Question> questionList;
    private List<Question> bookmarkquestionList;
    private HashMap<Integer, Integer> correct = new HashMap<>();
    private HashMap<Integer, Integer> wrong = new HashMap<>();
    RecyclerView recyclerView;
    ProgressBar pdLoading;
    DbHelper db;
    private String actualtablename;
    SolutionAdapter solutionAdapter;
    private TextView CBTTitleTv, CBTTopicTv, CBTBackArrow;

    private static final String ARG_PARAM1 = "course";
    private static final String ARG_PARAM2 = "topic";
    private static final String ARG_PARAM3 = "year";
    private static final String ARG_PARAM4 = "type";
    private static final String ARG_PARAM5 = "questionList";
    private static final String ARG_PARAM6 = "mcorrect";
    private static final String ARG_PARAM7 = "wrong";
    private static final String ARG_PARAM8 = "from";

    /**
     * The question lists are cast to Serializable, so callers must pass serializable lists such as
     * ArrayList, or null; other types throw ClassCastException.
     */
    public static PastQuestionObjectiveFragment newInstance(List<Question> questionList, List<Question> bookmarkquestionList, HashMap<Integer, Integer> mcorrect, HashMap<Integer, Integer> mwrong, String param1, String param2, String param3, String param4, String from) {
        PastQuestionObjectiveFragment fragment = new PastQuestionObjectiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putSerializable(ARG_PARAM5, (Serializable) questionList);
        // The bookmark list is stored under a literal key instead of a constant, and onCreate
        // reads it back with the same literal.
        args.putSerializable("bookmarkquestionList", (Serializable) bookmarkquestionList);
        args.putSerializable(ARG_PARAM6, mcorrect);
        args.putSerializable(ARG_PARAM7, mwrong);
        args.putString(ARG_PARAM8, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the lists stay null and correct and wrong keep their empty maps.
        if (getArguments() != null) {
            mcourse = getArguments().getString(ARG_PARAM1);
            mtopic = getArguments().getString(ARG_PARAM2);
            myear = getArguments().getString(ARG_PARAM3);
            mtype = getArguments().getString(ARG_PARAM4);
            questionList = (List<Question>) getArguments().getSerializable((ARG_PARAM5));
            bookmarkquestionList = (List<Question>) getArguments().getSerializable(("bookmarkquestionList"));
            correct = (HashMap) getArguments().getSerializable(ARG_PARAM6);
            wrong = (HashMap) getArguments().getSerializable(ARG_PARAM7);
            from = getArguments().getString(ARG_PARAM8);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_past_question_objective, container, false);
        pdLoading = v.findViewById(R.id.progressBar);
        // These header views belong to the activity's layout, not this fragment's, so the host
        // layout must contain the title, topic and backarrow ids.
        CBTTitleTv = getActivity().findViewById(R.id.title);
        CBTTopicTv = getActivity().findViewById(R.id.topic);
        CBTBackArrow = getActivity().findViewById(R.id.backarrow);
        CBTBackArrow.setVisibility(View.VISIBLE);
        // The topic slot shows the year, and the title reads "<course> - Solution", for example
        // "CSC 201 Test - Solution".
        CBTTopicTv.setText(myear);
        CBTTitleTv.setText(mcourse + " - Solution");
        CBTTopicTv.setVisibility(View.VISIBLE);
        CBTTitleTv.setVisibility(View.VISIBLE);
        // The back arrow closes the whole host activity, not just this page.
        CBTBackArrow.setOnClickListener(v -> getActivity().finish());

        recyclerView = v.findViewById(R.id.solution);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip re-measuring.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        getAllSolutions();

        return v;
    }

    private void getAllSolutions() {
        // The test question list is passed as null because this page covers objective questions
        // only.
        solutionAdapter = new SolutionAdapter(mcourse, getActivity(), questionList, bookmarkquestionList, null, correct, wrong, from, myear);
        // The adapter also receives the course, year and from values, together with the shared
        // score maps.
        recyclerView.setAdapter(solutionAdapter);
    }
}
