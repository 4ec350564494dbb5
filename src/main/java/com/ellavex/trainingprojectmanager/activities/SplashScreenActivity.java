/*
 * Loads the course content from the app's assets in two chained background steps while the splash
 * layout shows. ModuleLoaderAsyncTask parses the module list, retrying each second while the file
 * cannot be read, and hands the result to LessonLoaderAsyncTask. That task reads each module's
 * lesson file, links lessons and modules both ways, and builds the flat lesson list and the start
 * offsets. Modules reach the application one at a time on the main thread as their lessons load.
 * The lessons are stored last, and then the module list screen replaces the splash.
 */
package com.ellavex.trainingprojectmanager.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellavex.trainingprojectmanager.R;
import com.ellavex.trainingprojectmanager.TpmApplication;
import com.ellavex.trainingprojectmanager.model.Lesson;
import com.ellavex.trainingprojectmanager.model.Module;
import com.ellavex.trainingprojectmanager.utilities.Configs;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {

    private static final String TAG = "SplashScreenActivity";

    private TpmApplication mTpmApplication;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Log.d(TAG, "Splash screen created.");

        mTpmApplication = (TpmApplication) getApplication();
        mGson = mTpmApplication.getGson();

        new ModuleLoaderAsyncTask().execute();
    }

    private class ModuleLoaderAsyncTask extends AsyncTask<Void,Void,List<Module>> {

        @Override
        protected List<Module> doInBackground(Void... voids) {
            List<Module> modules = null;

            // The loop ends only on a successful parse or an interrupted sleep, so a file that
            // never opens keeps this task running.
            while (true) {
                try (InputStreamReader reader = new InputStreamReader(getAssets().open(Configs.JSONPaths.MODULES))) {
                    modules = mGson.fromJson(reader, new TypeToken<List<Module>>() {
                    }.getType());
                    break;
                } catch (IOException e) {
                    Log.w(TAG, "IOException while reading modules json. Reattempting in 1 second.");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        Log.e(TAG, "Thread sleep interrupted. Returning null.");
                        // The null result is passed on unchanged to the lesson loader.
                        modules = null;
                        break;
                    }
                }
            }

            return modules;
        }

        @Override
        protected void onPostExecute(List<Module> modules) {
            // Lesson loading needs the parsed modules, so it is started only from here.
            new LessonLoaderAsyncTask().execute(modules);
        }
    }

    private class LessonLoaderAsyncTask extends AsyncTask<List<Module>,Module,List<Lesson>> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground and gives onProgressUpdate a fresh
            // empty list to add to.
            mTpmApplication.setModules(new ArrayList<Module>());
        }

        @Override
        protected List<Lesson> doInBackground(List<Module>... params) {
            List<Lesson> lessonsResult = new ArrayList<>();
            List<Integer> indices = new ArrayList<>();

            try {
                // The leading 0 is the first module's start, and each module appends the running
                // total, e.g. lesson counts 3 and 5 give [0, 3, 8].
                indices.add(0);
                for (Module module : params[0]) {
                    List<Lesson> lessons;
                    try (InputStreamReader reader = new InputStreamReader(getAssets().open(Configs.JSONPaths.LESSONS(module.id)), "UTF-8")) {
                        lessons = mGson.fromJson(reader,
                                new TypeToken<List<Lesson>>() {
                                }.getType());
                    }
                    module.lessons = lessons;
                    // Hands the module to the main thread, where it is added to the application's
                    // module list in load order.
                    publishProgress(module);

                    for (Lesson lesson : lessons) {
                        // The lesson list uses this back-reference to color the action bar and to
                        // fill the extras for a tapped lesson.
                        lesson.module = module;
                    }
                    lessonsResult.addAll(lessons);
                    indices.add(indices.get(indices.size() - 1) + lessons.size());
                }
                // Stored only after every lesson file loads; an IOException ends the loop early,
                // and the lessons read so far are still returned.
                mTpmApplication.setIndices(indices);
            } catch (IOException e) {
                Log.w(TAG, "IOException while reading lessons json. Reattempting in 1 second.");
            }
            try {
                // The one-second pause runs whether or not loading succeeded.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e(TAG, "Thread sleep interrupted. Returning null.");
                lessonsResult = null;
            }

            return lessonsResult;
        }

        @Override
        protected void onProgressUpdate(Module... values) {
            // values[0] is the single module passed to publishProgress.
            mTpmApplication.getModules().add(values[0]);
        }

        @Override
        protected void onPostExecute(List<Lesson> lessons) {
            // Stored before the module list opens, since the lesson list it leads to reads these
            // lessons from the application.
            mTpmApplication.setLessons(lessons);
            startActivity(new Intent(SplashScreenActivity.this, ModuleListActivity.class));
            // Finishing takes the splash off the back stack.
            finish();
        }
    }
}
