/*
 * Displays one lesson. The title and the action bar's colour come straight from the starting
 * intent's extras. The body is read from the JSON asset that Configs.JSONPaths builds from the
 * lesson id, then parsed with the application's shared Gson instance. Everything happens in
 * onCreate, so all three extras must be on the intent when the activity starts.
 */
package com.ellavex.trainingprojectmanager.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.ellavex.trainingprojectmanager.R;
import com.ellavex.trainingprojectmanager.TpmApplication;
import com.ellavex.trainingprojectmanager.utilities.Configs;
import com.ellavex.trainingprojectmanager.utilities.Constants;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows one lesson's text, under a bar in its module's colour.
 */
public class LessonActivity extends AppCompatActivity {

    private static final String TAG = "LessonActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);

        Intent intent = getIntent();
        setTitle(intent.getStringExtra(Constants.IntentContent.LESSON_NAME));
        // Color.parseColor takes strings such as "#2E7D32" and throws on text it cannot parse.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(
                intent.getStringExtra(Constants.IntentContent.MODULE_COLOR))));

        String path = Configs.JSONPaths.LESSON(intent.getStringExtra(Constants.IntentContent.LESSON_ID));
        // try-with-resources closes the asset stream even when parsing fails.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open(path), "UTF-8")) {
            // The data file holds one JSON string: the lesson's text.
            String text = ((TpmApplication) getApplication()).getGson().fromJson(reader, String.class);
            ((TextView) findViewById(R.id.lesson_text)).setText(text);
        } catch (IOException e) {
            // The title and bar are already set at this point, so a missing asset still leaves a
            // titled, coloured screen with the layout's own text.
            Log.w(TAG, "IOException while reading lesson json.");
        }
    }
}
