package com.example.futoapp200;

import android.widget.LinearLayout;

import java.util.List;

public interface AddListener {
    void GetAddedCourse(int CourseNameLen,String CourseCode,List<Integer> CourseUnit,List<LinearLayout> PresentCourseForm);
    /**
     * Delivers an added course's name length, code, units and the form rows currently shown.
     */
    void GetAddedCourse1(int CourseNameLen,String CourseCode,List<Integer> CourseUnit,List<LinearLayout> PresentCourseForm);
}
