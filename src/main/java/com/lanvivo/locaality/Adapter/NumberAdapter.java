package com.lanvivo.locaality.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvivo.locaality.R;

import java.util.ArrayList;

/**
 * One row per number of guests.
 */
public class NumberAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> numbers;

    public NumberAdapter(Context context, ArrayList<String> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_number, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvNumber)).setText(numbers.get(position));
        return convertView;
    }
}
