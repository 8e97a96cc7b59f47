/*
 * Spinner adapter that shows each course model as a title and a code, inflating the layout
 * resource it is given for both the closed spinner and its dropdown. Both view methods go through
 * createItemView.
 */
package com.example.futoapp200.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.futoapp200.Models.spinner_select_course_model;
import com.example.futoapp200.R;

import java.util.List;

public class spinner_select_course_adapter extends ArrayAdapter<String> {

    private final int mResource;
    private final LayoutInflater mInflater;
    private final List<spinner_select_course_model> items;
    private final Context mContext;

    public spinner_select_course_adapter(Context ctx, int res, List listData) {
        // The base class gets 0 as its resource because createItemView inflates mResource itself.
        super(ctx, 0, listData);
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
        mResource = res;
        items = listData;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return createItemView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return createItemView(pos, cnvtView, prnt);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is ignored, so no state from a
        // previous item can show up.
        final View view = mInflater.inflate(mResource, parent, false);
        TextView textCourseTitle = view.findViewById(R.id.textCourseTitle);
        TextView textCourseCode = view.findViewById(R.id.textCourseCode);
        // listData is a raw List, so an element that is not a spinner_select_course_model throws
        // ClassCastException here. The layout must contain textCourseTitle and textCourseCode.
        spinner_select_course_model course = items.get(position);

        // Setting the course title
        textCourseTitle.setText(course.getCourseTitle());

        // Setting the course Code
        textCourseCode.setText(course.getCourseCode());
        return view;
    }
}
