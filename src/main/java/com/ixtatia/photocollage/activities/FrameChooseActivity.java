/*
 * Shows the four aspect ratios in a plain list built in code, with no layout file, and starts
 * MultiPickerActivity with the tapped PhotoFrame as an extra.
 */
package com.ixtatia.photocollage.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.photocollage.model.PhotoFrame;

/**
 * Lists the frame shapes; the chosen one goes to the picker, and the collage is made in it.
 */
public class FrameChooseActivity extends AppCompatActivity {
    /**
     * The order here is the order shown, and the list position indexes straight into this array.
     */
    private static final PhotoFrame[] FRAMES = {
            new PhotoFrame(1, 1), new PhotoFrame(3, 4), new PhotoFrame(4, 3), new PhotoFrame(9, 16)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = new String[FRAMES.length];
        for (int i = 0; i < FRAMES.length; i++) {
            // Labels read width:height, e.g. "9:16" for the last frame.
            names[i] = FRAMES[i].getWidth() + ":" + FRAMES[i].getHeight();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Each tap starts a new picker while this screen stays on the back stack.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, MultiPickerActivity.class).putExtra(MultiPickerActivity.EXTRA_FRAME, FRAMES[position])));
        setContentView(list);
    }
}
