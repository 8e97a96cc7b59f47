/*
 * Holds one multiple-choice question with up to five option texts, an int answer, a solution and
 * labels for topic, year, type, course and test. Callers build it through one of four
 * constructors, each filling a different subset of fields, or through the setters. Whatever no
 * path sets keeps its Java default: null for Strings, 0 for ints. It is Serializable, and every
 * field is a String or an int.
 */
package com.example.futoapp200.Models.CBT;

import java.io.Serializable;

//popular methods are gettes and setter

public class Question implements Serializable{


        /**
         * Two separate integer ids. _Id comes from the first two constructors and QuestionID from
         * the last two, so which one is non-zero depends on how the object was built.
         */
        private int _Id;
        private String Topic;
        private String Question;
        private String OptionA;
        private String OptionB;
        private String OptionC;
        private String OptionD;
        private String OptionE;
        /**
         * Stored as a number while the options are Strings. Nothing here ties a value such as 2 to
         * a particular option, so code that writes and reads this field must agree on that
         * mapping.
         */
        private int Answer;
        private String Solution;
        private int Bookmark;
        private String course;
        private String Test;
        private String Year;
        private String Type;

    /**
     * Reads the QuestionID field declared further down; Java allows that order. After the first or
     * the no-argument constructor it returns 0.
     */
    public int getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(int questionID) {
        QuestionID = questionID;
    }

    private int QuestionID;

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getTest() {
        return Test;
    }

    public void setTest(String test) {
        Test = test;
    }




    /**
     * Sets Bookmark, but course, Test and QuestionID are not set here and stay null, null and 0.
     */
    public Question(int _Id, String question, String OptionA, String OptionB, String OptionC, String OptionD, String OptionE, int answer,String year, String Solution, String Topic, String Type, int Bookmark) {
            this._Id = _Id;
            this.Question = question;
            this.OptionA = OptionA;
            this.OptionB = OptionB;
            this.OptionC = OptionC;
            this.OptionD = OptionD;
            this.OptionE = OptionE;
            this.Answer = answer;
            this.Year = year;
            this.Solution = Solution;
            this.Topic = Topic;
            this.Type = Type;
            this.Bookmark = Bookmark;
    }


    /**
     * Every String is null and every int is 0 until the setters are called.
     */
    public Question() {

    }

    /**
     * Sets course, Test and QuestionID, but not Bookmark, which stays 0. Arguments are positional
     * and most are Strings, so swapping year and Solution would still compile.
     */
    public Question(int _Id, String question, String OptionA, String OptionB, String OptionC, String OptionD, String OptionE, int answer,String year, String Solution, String Topic, String Type,String Course,String Test, int QuestionId) {
        this._Id = _Id;
        this.Question = question;
        this.OptionA = OptionA;
        this.OptionB = OptionB;
        this.OptionC = OptionC;
        this.OptionD = OptionD;
        this.OptionE = OptionE;
        this.Answer = answer;
        this.Year = year;
        this.Solution = Solution;
        this.Topic = Topic;
        this.Type = Type;
        this.course = Course;
        this.Test = Test;
        this.QuestionID =QuestionId;
    }

    /**
     * Same as the constructor above but without _Id, which stays 0, so QuestionID is the only id
     * this path sets.
     */
    public Question(String question, String OptionA, String OptionB, String OptionC, String OptionD, String OptionE, int answer,String year, String Solution, String Topic, String Type,String Course,String Test, int QuestionId) {

        this.Question = question;
        this.OptionA = OptionA;
        this.OptionB = OptionB;
        this.OptionC = OptionC;
        this.OptionD = OptionD;
        this.OptionE = OptionE;
        this.Answer = answer;
        this.Year = year;
        this.Solution = Solution;
        this.Topic = Topic;
        this.Type = Type;
        this.course = Course;
        this.Test = Test;
        this.QuestionID =QuestionId;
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
            this.Question = question;
        }

        public String getOptionA() {
            return OptionA;
        }

        public void setOptionA(String optionA) {
            this.OptionA = optionA;
        }

        public String getOptionB() {
            return OptionB;
        }

        public void setOptionB(String optionB) {
            this.OptionB = optionB;
        }

        public String getOptionC() {
            return OptionC;
        }

        public void setOptionC(String optionC) {
            this.OptionC = optionC;
        }

        public String getOptionD() {
            return OptionD;
        }

        public void setOptionD(String optionD) {
            this.OptionD = optionD;
        }

        public String getOptionE() {
            return OptionE;
        }

        public void setOptionE(String optionE) {
            this.OptionE = optionE;
        }

        /**
         * Returns the stored int as it is, with no check against the number of options.
         */
        public int getAnswer() {
            return Answer;
        }

        public void setAnswer(int answer) {
            Answer = answer;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String year) {
            this.Year = year;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getBookmark() {
        return Bookmark;
    }

    public void setBookmark(int bookmark) {
        Bookmark = bookmark;
    }

}
