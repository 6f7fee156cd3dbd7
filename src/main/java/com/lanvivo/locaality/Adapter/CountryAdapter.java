package com.lanvivo.locaality.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvivo.locaality.R;

import java.util.ArrayList;

/**
 * One row per city: its country's flag and its name.
 */
public class CountryAdapter extends BaseAdapter {

    Context context;
    ArrayList<Integer> countryImage;
    ArrayList<String> cityName;

    public CountryAdapter(Context context, ArrayList<Integer> countryImage, ArrayList<String> cityName) {
        this.context = context;
        this.countryImage = countryImage;
        this.cityName = cityName;
    }

    @Override
    public int getCount() {
        return cityName.size();
    }

    @Override
    public Object getItem(int position) {
        return cityName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_country, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.ivFlag)).setImageResource(countryImage.get(position));
        ((TextView) convertView.findViewById(R.id.tvCityName)).setText(cityName.get(position));
        return convertView;
    }
}
