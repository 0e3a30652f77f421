/*
 * Lists calling codes from a string array whose entries are split by '#'. The display text swaps
 * each '#' for a space, and a tap returns the text after the first '#' as the result.
 */
package com.dream.toffee.user.login.countrycode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dream.toffee.modules.user.R;
import com.dalvenix.core.ui.baseview.SupportActivity;

/**
 * Country calling-code picker. The picked code goes back as the "countryNumber" extra, e.g. "+86",
 * with RESULT_OK.
 */
@Route(path = "/login/countrycode/CountryListActivity")
public class CountryListActivity extends SupportActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_country_list);
        // The raw entries are kept so the click listener can index them at the same position as
        // the display names.
        final String[] countries = getResources().getStringArray(R.array.user_country_codes);
        String[] names = new String[countries.length];
        for (int i = 0; i < countries.length; i++) {
            // Every '#' is replaced, so each name keeps both parts, separated by a space.
            names[i] = countries[i].replace('#', ' ');
        }
        ListView list = findViewById(R.id.lv_country);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // indexOf returns −1 for an entry without '#', so +1 gives 0 and the whole entry
                // is returned. Otherwise only the part after the first '#' is returned.
                data.putExtra("countryNumber", countries[position].substring(countries[position].indexOf('#') + 1));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving without a pick skips setResult, so the caller gets RESULT_CANCELED.
                finish();
            }
        });
    }
}
