/*
 * Groups string constants that name a database file and its columns, so other code can refer to
 * column names through these fields. Each nested class implements Android's BaseColumns and
 * therefore also inherits its _ID and _COUNT constants. The private constructor means DbContracts
 * itself is never created, and only its static members are used.
 */
package com.example.futoapp200.Models.DbHelper;

import android.provider.BaseColumns;

public final class DbContracts {


    private DbContracts(){

    }


    public static class DbContract implements BaseColumns {
        /**
         * The file name of the database. The remaining constants in this class are names of
         * columns or tables that share this holder.
         */
        public static final String DB_NAME = "futo200.db";

        /**
         * The strings "Course" and "Courses" below are different names, so code that reads or
         * writes them must use the exact one.
         */
        public static final String Course = "Course";
        public static final String Test= "Test";
        public static final String cCourseCode = "CourseCode";
        public static final String CourseTitle = "CourseTitle";
        public static final String CourseTopic = "Topic";
        public static final String CourseContent = "Content";

        public static final String CourseYear = "Year";
        public static final String bookmarkquestionList = "bookmarkquestionList";

        public static final String Courses = "Courses";
        public static final String PersonalNote = "PersonalNote";
        public static final String QuestionID = "QuestionID";

        public static final String Bookmark = "Bookmark";

    }

    /**
     * Declares its own id as "_Id" next to the inherited BaseColumns._ID, which is "_id". The two
     * constants hold different strings.
     */
    public static class Calculator implements BaseColumns{

        public static final String CourseCode = "CourseCode";

        public static final String Unit = "Unit";

        public static final String CourseGrade = "Grade";
        public static final String CourseGradeValue = "GValue";
        public static final String Default = "DefaultCourse";
        public static final String id = "_Id";
        public static final String Units = "Units";

    }

    public static class PastQuestionsTables implements BaseColumns{

        /**
         * These strings match the field names of the Question model, such as Question, OptionA and
         * Answer, without that class referring to them.
         */
        public static final String COLUMN_QUESTION = "Question";
        public static final String COLUMN_OPTION1 = "OptionA";
        public static final String COLUMN_OPTION2 = "OptionB";
        public static final String COLUMN_OPTION3 = "OptionC";
        public static final String COLUMN_OPTION4 = "OptionD";
        public static final String COLUMN_OPTION5 = "OptionE";
        public static final String COLUMN_ANSWER_NR = "Answer";
        public static final String COLUMN_Year = "Year";
        public static final String COLUMN_SOLUTION = "Solution";
        public static final String COLUMN_Topic = "Topic";
        public static final String COLUMN_SCHOOL = "School";
        public static final String COLUMN_Type = "Type";

        /**
         * Redeclares _ID, so PastQuestionsTables._ID is "_Id" and hides the inherited BaseColumns
         * value "_id".
         */
        public static final String _ID = "_Id";

    }


    /**
     * Like Calculator, defines id as "_Id" while also inheriting _ID from BaseColumns.
     */
    public static class LecturePersonalNote implements BaseColumns{

        public static final String id = "_Id";
        public static final String CourseCode = "CourseCode";
        public static final String Note = "Note";
        public static final String Topic_Id = "Topic_Id";
        public static final String timeStamp = "TimeStamp";

    }






}
