/*
 * Fills a city list. ArrayAdapter puts each city name into the row layout's name view, and getView
 * then sets the flag at the same index. The image list and the name list must therefore stay
 * parallel, and the image list must be at least as long as the names.
 */
package com.lanvivo.locaality.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.lanvivo.locaality.R;

import java.util.ArrayList;

/**
 * One row per city: its country's flag and its name.
 */
public class CountryAdapter extends ArrayAdapter<String> {

    ArrayList<Integer> countryImage;

    public CountryAdapter(Context context, ArrayList<Integer> countryImage, ArrayList<String> cityName) {
        super(context, R.layout.row_country, R.id.tvCityName, cityName);
        this.countryImage = countryImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((ImageView) row.findViewById(R.id.ivFlag)).setImageResource(countryImage.get(position));
        return row;
    }
}
