package com.example.futoapp200;

import android.widget.LinearLayout;

import java.util.List;

public interface AddListener {
    void GetAddedCourse(int rowId,String CourseCode,List<Integer> rowIds,List<LinearLayout> PresentCourseForm);
    /**
     * Delivers an added course's row id, code, the ids of the rows and the form rows currently shown.
     */
    void GetAddedCourse1(int rowId,String CourseCode,List<Integer> rowIds,List<LinearLayout> PresentCourseForm);
}
