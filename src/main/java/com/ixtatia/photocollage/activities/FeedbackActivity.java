/*
 * Checks that the typed feedback is not blank, then hands it, with the app name as subject, to a
 * mail app and closes.
 */
package com.ixtatia.photocollage.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixtatia.photocollage.R;

/**
 * A text field whose words are sent to the app's feedback address by the user's mail app.
 */
public class FeedbackActivity extends BaseActivity {
    private EditText etFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        etFeedback = findViewById(R.id.et_feedback);
    }

    @Override
    protected void initData() {
    }

    public void onSendClick(View v) {
        // Trimming makes a message of only spaces count as empty, so it gets the toast and no
        // mail.
        String text = etFeedback.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // SENDTO with a mailto: URI lets only mail apps handle the intent.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        mail.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(mail);
        // The screen closes right after the hand-off, whether or not the mail is then sent.
        finish();
    }
}
