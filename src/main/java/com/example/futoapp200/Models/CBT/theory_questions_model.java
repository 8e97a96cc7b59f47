/*
 * Holds a question with no options: the question text, a solution, year, topic, type and a
 * bookmark int, plus an int id. Objects are built either empty and filled through setters, or all
 * at once through the seven-argument constructor. It is Serializable, with only String and int
 * fields.
 */
package com.example.futoapp200.Models.CBT;

import java.io.Serializable;

public class theory_questions_model implements Serializable {

    private int _Id ;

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

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public theory_questions_model() {
    }

    /**
     * Takes its arguments in the order question, solution, year, topic, type, bookmark. test_model
     * takes solution, topic, year in a different order, so code that moves between the two types
     * must not copy argument lists across.
     */
    public theory_questions_model(int _Id, String question, String solution, String year, String topic, String type,int Bookmark ) {
        this._Id = _Id;
        Question = question;
        Solution = solution;
        Year = year;
        Topic = topic;
        Type = type;
        this.Bookmark = Bookmark;
    }

    /**
     * Declared after the accessors that use them, which Java allows. All are null or 0 after the
     * empty constructor.
     */
    private String Question;
    private String Solution;
    private String Year;
    private String Topic;
    private String Type;
    private int Bookmark;

    public int getBookmark() {
        return Bookmark;
    }

    public void setBookmark(int bookmark) {
        Bookmark = bookmark;
    }

}
