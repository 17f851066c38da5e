/*
 * Lists the cities from the cities string array under the current city passed in the CITY extra.
 * Tapping a row returns that city as CITY_NAME with RESULT_OK and closes the screen.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimai.R;

/** Shows the current city (CITY) and returns the picked one as CITY_NAME. */
public class SelectCityActivity extends AppCompatActivity {
    public static final String CITY = "city";
    public static final String CITY_NAME = "city_name";
    public static final int SELECT_CITY_REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ((TextView) findViewById(R.id.tv_current_city)).setText(getIntent().getStringExtra(CITY));
        String[] cities = getResources().getStringArray(R.array.cities);
        ListView list = findViewById(R.id.lv_city);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes cities directly because the adapter was built from this same array,
            // so a tap on row 2 returns cities[2].
            setResult(RESULT_OK, new Intent().putExtra(CITY_NAME, cities[position]));
            finish();
        });
    }
}
