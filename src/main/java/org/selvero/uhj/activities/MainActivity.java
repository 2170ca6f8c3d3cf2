/*
 * Loads the Payam list once, shows the titles in a plain list built in code, and on a tap opens
 * PayamDetailActivity with the chosen Payam under the shared Constant.Payam key.
 */
package org.selvero.uhj.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.selvero.uhj.model.Payam;
import org.selvero.uhj.tools.Constant;

/**
 * The launcher: lists the stored messages by title and opens the tapped one.
 */
public class MainActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<Payam> payams = Payam.getAllList();
        List<String> titles = new ArrayList<>();
        // Titles are added in the order of payams, so a list position indexes the same Payam in
        // the click handler.
        for (Payam payam : payams) {
            titles.add(payam.getTitle());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, PayamDetailActivity.class);
                // The whole Payam object travels in the intent, not only its id.
                intent.putExtra(Constant.Payam, payams.get(position));
                startActivity(intent);
            }
        });
        setContentView(list);
    }
}
