/*
 * Shows every lesson of every module in one scrolling list, with a side drawer of modules that
 * jumps the list to a module's first lesson. The action bar takes the color and name of the module
 * whose lesson is at the top. It reads the modules, lessons and start offsets from the application
 * object, so the splash screen must have stored them before this activity starts. mPosition comes
 * from the launching intent and changes with drawer taps, and closing the drawer scrolls to
 * mIndices at that position. Typing three or more characters filters the adapter and holds the bar
 * on "Filtering"; dropping back below three restores the full list. Tapping a lesson opens the
 * lesson screen.
 */
package com.ellavex.trainingprojectmanager.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavex.trainingprojectmanager.R;
import com.ellavex.trainingprojectmanager.TpmApplication;
import com.ellavex.trainingprojectmanager.adapters.LessonListAdapter;
import com.ellavex.trainingprojectmanager.adapters.ModuleListAdapter;
import com.ellavex.trainingprojectmanager.model.Lesson;
import com.ellavex.trainingprojectmanager.model.Module;
import com.ellavex.trainingprojectmanager.utilities.Constants;

import java.util.List;

public class LessonListActivity extends AppCompatActivity {

    // Constants
    private static final String TAG = "LessonListActivity";

    // UI references
    private EditText mFilterEditText;

    private TpmApplication mTpmApplication;
    private List<Module> mModules;
    private List<Lesson> mLessons;
    /**
     * For example, modules of 3 and 5 lessons give [0, 3, 8], so module 1's first row is row 3.
     */
    private List<Integer> mIndices;

    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mModuleListView;
    private ListView mLessonListView;

    /**
     * Index into mModules of the selected module; it picks the title and, through mIndices, the
     * row to scroll to.
     */
    private int mPosition = 0;

    private final AdapterView.OnItemClickListener mModuleListViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only records the choice; the title change and the scroll wait for onDrawerClosed.
            mPosition = position;
            mDrawerLayout.closeDrawers();
        }
    };

    /**
     * True while the filter text has at least three characters; the scroll listener then leaves
     * the action bar alone, because visible rows no longer line up with mLessons.
     */
    private boolean filtering = false;
    /**
     * Compared by reference in onScroll so the bar is repainted only when the top row's module
     * changes.
     */
    private Module mActiveModule = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);

        mTpmApplication = (TpmApplication) getApplication();
        mModules = mTpmApplication.getModules();
        mLessons = mTpmApplication.getLessons();
        // The lists are the application's own objects. mPosition falls back to 0, the first
        // module, when the intent has no position.
        mIndices = mTpmApplication.getIndices();

        // Get position from intent
        mPosition = getIntent().getIntExtra(Constants.IntentContent.MODULE_POSITION, 0);

        // Set the title
        setTitle(mModules.get(mPosition).name);

        Toolbar toolbar = (Toolbar) findViewById(R.id.lesson_list_toolbar);
        setSupportActionBar(toolbar);

        mModuleListView = (ListView) findViewById(R.id.module_list);
        // The drawer shows the same module rows as the module list screen.
        mModuleListView.setAdapter(new ModuleListAdapter(this));
        mModuleListView.setOnItemClickListener(mModuleListViewOnItemClickListener);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Applies a drawer choice only once the drawer has fully closed: retitles and
                // scrolls so that module's first lesson reaches the top.
                setTitle(mModules.get(mPosition).name);
                mLessonListView.smoothScrollToPositionFromTop(mIndices.get(mPosition), -1);

                // Hide the keyboard on close
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Drops any keyboard the filter field raised.
                imm.hideSoftInputFromWindow(mFilterEditText.getWindowToken(), 0);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mFilterEditText.getWindowToken(), 0);
                // Clearing the field fires onTextChanged, which ends an active filter and resets
                // the adapter when the previous text had three or more characters.
                mFilterEditText.setText("", TextView.BufferType.EDITABLE);
            }
        };

        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);

        // --- Support ActionBar ---
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#501738")));

        mLessonListView = (ListView) findViewById(R.id.lesson_list);
        mLessonListView.setOnItemClickListener(mLessonListViewOnItemClickListener);
        mLessonListView.setAdapter(new LessonListAdapter(this));
        ((LessonListAdapter)mLessonListView.getAdapter()).swapData(mLessons);

        // Opens on the module given in the intent, e.g. position 1 with offsets [0, 3, 8] scrolls
        // to row 3.
        mLessonListView.smoothScrollToPositionFromTop(mIndices.get(mPosition), -1);
        mLessonListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!filtering) {
                    // firstVisibleItem indexes mLessons directly, which matches the rows only
                    // while the adapter shows the full list; hence the filtering guard.
                    Lesson lesson = mLessons.get(firstVisibleItem);
                    Module module = lesson.module;
                    if (module != mActiveModule) {
                        mActiveModule = module;
                        // module.color must be a string Color.parseColor accepts, or this throws
                        // during scrolling.
                        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(module.color)));
                        actionBar.setTitle(module.name);
                    }
                }
            }
        });

        mFilterEditText = (EditText) findViewById(R.id.filter_edit_text);
        mFilterEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke at three or more characters refilters with the whole text.
                if (s.length() >= 3) {
                    filtering = true;
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#501738")));
                    actionBar.setTitle("Filtering");
                    ((LessonListAdapter)mLessonListView.getAdapter()).getFilter().filter(s);
                }
                else if (formerLength >= 3 && s.length() <= 2) {
                    // Reached only when the text falls from three or more characters to two or
                    // fewer, e.g. "abc" to "ab"; going from "a" to "ab" does nothing because
                    // formerLength was 1.
                    filtering = false;
                    // Forgotten so that the next onScroll repaints the bar over "Filtering".
                    mActiveModule = null;
                    ((LessonListAdapter)mLessonListView.getAdapter()).reset();
                    // Returns the restored full list to the current module's first lesson.
                    mLessonListView.smoothScrollToPositionFromTop(mIndices.get(mPosition), -1, 0);
                }
                // Remembering the last length makes the reset branch fire once per drop below
                // three rather than on every short edit.
                formerLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Starts at 0 to match the empty field.
     */
    private int formerLength = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lesson_list, menu);
        return true;
    }

    private final AdapterView.OnItemClickListener mLessonListViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // The rows on screen are the adapter's list, which a filter may have narrowed.
            Lesson lesson = (Lesson) parent.getItemAtPosition(position);
            // The lesson screen gets the module's color and id plus the lesson's id and name.
            Intent intent = new Intent(Constants.IntentActions.START_LESSON_LIST_ACTIVITY, null, LessonListActivity.this, LessonActivity.class);
            intent.putExtra(Constants.IntentContent.MODULE_COLOR, lesson.module.color);
            intent.putExtra(Constants.IntentContent.MODULE_ID, lesson.module.id);
            intent.putExtra(Constants.IntentContent.LESSON_ID, lesson.id);
            intent.putExtra(Constants.IntentContent.LESSON_NAME, lesson.name);
            startActivity(intent);
            // Called right after startActivity so the slide replaces the default transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    };
}
