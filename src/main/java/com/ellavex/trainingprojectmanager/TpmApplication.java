/*
 * Keeps one Gson instance and three shared lists for the life of the process: the modules, the
 * flattened lessons and each module's start offset. The splash screen's loaders fill them through
 * the setters, and the list activities read them back through the getters. Each list stays null
 * until its setter has run, and the getters hand back the stored list itself.
 */
package com.ellavex.trainingprojectmanager;

import android.app.Application;

import com.google.gson.Gson;
import com.ellavex.trainingprojectmanager.model.Lesson;
import com.ellavex.trainingprojectmanager.model.Module;

import java.util.List;

public class TpmApplication extends Application {

    private final Gson mGson = new Gson();
    private List<Module> mModules;
    private List<Lesson> mLessons;
    /**
     * Start offsets into the lesson list, one per module plus a trailing total.
     */
    private List<Integer> mIndices;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public Gson getGson() {
        return mGson;
    }

    public List<Module> getModules() {
        return mModules;
    }

    public void setModules(List<Module> modules) {
        mModules = modules;
    }

    public List<Lesson> getLessons() {
        return mLessons;
    }

    public void setLessons(List<Lesson> lessons) {
        mLessons = lessons;
    }

    public List<Integer> getIndices() {
        return mIndices;
    }

    public void setIndices(List<Integer> indices) {
        mIndices = indices;
    }
}
