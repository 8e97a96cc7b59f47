package com.example.futoapp200.utils;

import com.example.futoapp200.Models.CBT.Question;

import java.util.List;

/**
 * Hands a picked question on to the objective CBT fragment.
 */
public interface sendIndexToCBTFragment {
    void sendToCBTFrag(int position, List<Question> questionList);
}
