/*
 * Opens the system content picker for images once, collects the returned URIs, and forwards them,
 * with the extras it was started with, to the screen that nextScreen names. allowMultiple and
 * nextScreen are the hooks subclasses change. It always finishes after the result, so going back
 * from the next screen skips the picker.
 */
package com.ixtatia.photocollage.activities;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Hands the choice of photos to the system's picker, then opens the next screen with them. The
 * extras it was started with ("is_start", and the PhotoFrame from FrameChooseActivity) go on with
 * the photos.
 */
public class MultiPickerActivity extends AppCompatActivity {
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_FRAME = "frame";
    private static final int PICK_PHOTOS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the picker is already open and its result
        // still arrives, so launching again would stack a second one.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple());
            startActivityForResult(pick, PICK_PHOTOS);
        }
    }

    protected boolean allowMultiple() {
        return true;
    }

    protected Class<?> nextScreen() {
        return SpecialCollageActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTOS && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> photos = new ArrayList<>();
            ClipData clip = data.getClipData();
            // A multiple choice comes back as ClipData with one item per photo; a single choice
            // may only fill getData.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    photos.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                photos.add(data.getData());
            }
            // A cancel, another request code or no URIs all reach finish with nothing started.
            if (!photos.isEmpty()) {
                Intent next = new Intent(this, nextScreen()).putExtras(getIntent());
                next.putParcelableArrayListExtra(EXTRA_PHOTOS, photos);
                startActivity(next);
            }
        }
        finish();
    }
}
