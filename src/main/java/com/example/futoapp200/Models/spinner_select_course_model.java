/*
 * A Serializable holder for a course entry with title, code, content, topic, topic id, note and
 * timestamp strings plus an integer id, set through the constructor or setters.
 */
package com.example.futoapp200.Models;

import java.io.Serializable;

public class spinner_select_course_model implements Serializable {
    private String courseTitle;
    private String CourseCode;
    private String courseContent;
    /**
     * courseTopic and Topic are separate fields with their own accessors.
     */
    private String courseTopic;
    private String Topic_id;
    private String Note;
    private String timestamp;
    private int _Id;
    private String Topic;

    /**
     * All nine arguments are Strings, matched by position: codes is stored as CourseCode, and the
     * ninth, topic, goes to Topic. _Id keeps its default of 0 until setId is called.
     */
    public spinner_select_course_model(String courseTitle, String codes, String courseContent, String courseTopic, String topic_id, String note, String timestamp, String code, String topic) {
        this.courseTitle = courseTitle;
        CourseCode = codes;
        this.courseContent = courseContent;
        this.courseTopic = courseTopic;
        Topic = topic;
        Topic_id = topic_id;
        Note = note;
        this.timestamp = timestamp;
        this._Id = _Id;
    }

    /**
     * Leaves every field null and _Id at zero, so the entry can be filled through setters.
     */
    public spinner_select_course_model(){

    }


    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String courseCode) {
        CourseCode = courseCode;
    }

    public String getTopic_id() {
        return Topic_id;
    }

    public void setTopic_id(String topic_id) {
        Topic_id = topic_id;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Reads _Id under the name getId, unlike the get_Id naming in the other models.
     */
    public int getId() {
        return _Id;
    }

    public void setId(int _Id) {
        this._Id = _Id;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public String getCourseTopic() {
        return courseTopic;
    }

    public void setCourseTopic(String courseTopic) {
        this.courseTopic = courseTopic;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

}
