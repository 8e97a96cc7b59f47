/*
 * Bottom sheet that shows a grid of question-number buttons for jumping between questions.
 * newInstance packs the index list, the current position, the attempted map and the question list
 * into the arguments Bundle, and onCreate reads them back. onCreateView builds the grid with
 * ButtonArrayAdapter. A tap forwards the position and question list to the host context when it
 * implements sendIndex, and then the sheet is dismissed.
 */
package com.example.futoapp200.Activities.CBT;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.R;
import com.example.futoapp200.utils.sendIndex;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ButtonArrayBottomSheet extends BottomSheetDialogFragment implements Serializable {

    private static final String ARG_PARAM1 = "questionListIndex";
    private static final String ARG_PARAM2 = "currentquestion";
    private static final String ARG_PARAM3 = "attemptedquestion";
    private static final String ARG_PARAM4 = "questionList";
    RecyclerView recyclerView;
     List<Integer> questionIndex = new ArrayList<>();
    List<Question> questionList = new ArrayList<>();
    int currentquestion;
    private HashMap<Integer,Integer> attempted= new HashMap<>();
    sendIndex myIndexclick;
    ButtonArrayAdapter buttonAdapter;
    private RecyclerView.LayoutManager layoutManager;

    public ButtonArrayBottomSheet() {
        // Required empty public constructor
    }


    /**
     * The values travel in the arguments Bundle, which is kept when the fragment is recreated.
     * onCreate casts the lists back to ArrayList and the map to HashMap, so callers must pass
     * those types. The int is boxed by putSerializable and read back with getInt.
     */
    public static ButtonArrayBottomSheet newInstance(List<Integer> param1, int param2,  HashMap<Integer,Integer> param3,  List<Question> param4) {
        ButtonArrayBottomSheet fragment = new ButtonArrayBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        args.putSerializable(ARG_PARAM3,param3);
        args.putSerializable(ARG_PARAM2, param2);
        args.putSerializable(ARG_PARAM4, (Serializable)param4);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MyInterface ");
        }
    }
    public interface IndexClickListener {
        void onItemClick(int position);
    }
    private static IndexClickListener clickListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the fields keep their initial values: empty lists, an empty map and
        // current position 0.
        if (getArguments() != null) {
            questionIndex = (ArrayList<Integer>) getArguments().getSerializable(ARG_PARAM1);
            attempted= (HashMap<Integer, Integer>) getArguments().getSerializable(ARG_PARAM3);
            currentquestion = getArguments().getInt(ARG_PARAM2);
            questionList= (ArrayList<Question>) getArguments().getSerializable(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
        recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
         // The adapter gets the same list and map read from the arguments; it colours by position,
         // so attempted must be keyed by position.
         buttonAdapter = new ButtonArrayAdapter(getContext(), questionIndex,currentquestion,attempted);
         recyclerView.setAdapter(buttonAdapter);
        // This grid manager replaces the linear one set above; with 9 columns, 20 questions fill
        // rows of 9, 9 and 2.
        layoutManager = new GridLayoutManager(getContext(), 9);
        recyclerView.setLayoutManager(layoutManager);
        // A tap on a grid button goes to this listener.
        buttonAdapter.setOnItemClickListener(new ButtonArrayAdapter.ButtonClickListener() {
            @Override
            public void onItemClick(int position,View v) {
                //only forward the index when the hosting context implements sendIndex
                if (getContext() instanceof sendIndex){
                    ((sendIndex) getContext()).onItemClick(position,questionList);
                }
                // Runs after every tap, whether or not the host received the index.
                dismiss();
            }

        });

        return view;
    }

}
