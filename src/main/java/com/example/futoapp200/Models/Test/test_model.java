/*
 * Holds a question with its solution, topic, year, school and a bookmark int, plus an int id. The
 * fields are public and also have getters and setters, so code may read or change them either way
 * and sees the same values. It is Serializable.
 */
package com.example.futoapp200.Models.Test;

import java.io.Serializable;

public class test_model implements Serializable {
    /**
     * Public, so a direct assignment skips the setters; no setter here checks its input anyway.
     */
    public int _Id;
    public String Question;
    public String Solution;
    public String Topic;
    public String Year;
    public String School;
    public int Bookmark;

    public int getBookmark() {
        return Bookmark;
    }

    public void setBookmark(int bookmark) {
        Bookmark = bookmark;
    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getSolution() {
        return Solution;
    }

    public void setSolution(String solution) {
        Solution = solution;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String school) {
        School = school;
    }

    public test_model() {

    }

    /**
     * Argument order is question, solution, topic, year, school, bookmark. theory_questions_model
     * puts year before topic, so the two signatures are easy to confuse.
     */
    public test_model(int _Id, String question, String solution, String topic, String year, String school, int bookmark) {
        this._Id = _Id;
        Question = question;
        Solution = solution;
        Topic = topic;
        Year = year;
        School = school;
        Bookmark = bookmark;
    }
}
