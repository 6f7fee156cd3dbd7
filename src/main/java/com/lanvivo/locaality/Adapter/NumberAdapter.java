/*
 * Shows each string of the list as one row. No view id is given, so ArrayAdapter expects the row
 * layout's root itself to be a TextView.
 */
package com.lanvivo.locaality.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lanvivo.locaality.R;

import java.util.ArrayList;

/**
 * One row per number of guests.
 */
public class NumberAdapter extends ArrayAdapter<String> {

    public NumberAdapter(Context context, ArrayList<String> numbers) {
        super(context, R.layout.row_number, numbers);
    }
}
