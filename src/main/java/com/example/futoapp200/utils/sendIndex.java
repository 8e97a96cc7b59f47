package com.example.futoapp200.utils;

import com.example.futoapp200.Models.CBT.Question;

import java.util.List;

/**
 * Hands a question picked in the CBT jump grid to the hosting activity.
 */
public interface sendIndex {
    void onItemClick(int index, List<Question> questionList);
}
