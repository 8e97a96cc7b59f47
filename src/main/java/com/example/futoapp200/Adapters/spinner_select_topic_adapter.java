/*
 * Spinner adapter that shows plain topic strings in the layout resource it is given, for both the
 * closed spinner and its dropdown, through one shared createItemView.
 */
package com.example.futoapp200.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.futoapp200.R;

import java.util.List;

public class spinner_select_topic_adapter extends ArrayAdapter<String> {

    private final int mResource;
    private final LayoutInflater mInflater;
    private final List<String> items;
    private final Context mContext;

    public spinner_select_topic_adapter(Context ctx, int res, List listData) {
        // 0 goes to the base class because createItemView inflates mResource itself.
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

    private View createItemView(int position, View convertView, ViewGroup parent){
        // Every call inflates a new view and ignores convertView, so rows never share state.
        final View view = mInflater.inflate(mResource, parent, false);

        // listData is a raw List, so a non-String element fails here.
        String topic = items.get(position);

        // The layout must contain a view with id textCourseTitle; the topic text goes there.
        TextView textCourseTitle = view.findViewById(R.id.textCourseTitle);
        textCourseTitle.setText(topic);

        return view;
    }

}
