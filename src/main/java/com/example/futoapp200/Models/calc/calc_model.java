/*
 * Holds one course entry, with an int id, a course code, a unit count and an int default flag. It
 * is built empty or through the four-argument constructor, and its public fields can also be
 * reached through accessors.
 */
package com.example.futoapp200.Models.calc;

import java.io.Serializable;

public class calc_model implements Serializable {

    public int _Id;
    public String CourseCode;
    public int Unit;
    /**
     * The accessors for this field are named getDefault and setDefault, not after the field
     * itself.
     */
    public int DefaultCourse;

    public calc_model() {


    }
    /**
     * The fourth argument, Default, is stored in DefaultCourse.
     */
    public calc_model(int _Id, String CourseCode, int Unit, int Default) {
        this._Id = _Id;
        this.CourseCode = CourseCode;
        this.Unit = Unit;
        this.DefaultCourse = Default;

    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String CourseCode) {
        this.CourseCode = CourseCode;
    }

    public int getUnit() {
        return Unit;
    }

    public void setUnit(int Unit) {
        this.Unit = Unit;
    }

    public int getDefault() {
        return DefaultCourse;
    }

    public void setDefault(int DefaultCourse) {
        this.DefaultCourse = DefaultCourse;
    }
}
