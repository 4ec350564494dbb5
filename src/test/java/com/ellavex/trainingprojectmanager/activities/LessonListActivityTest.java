/*
 * Drives the lesson list from a real app start. A module picked on the module list opens the
 * lesson list. The toolbar's title and colour follow the module of the top visible row. The text
 * filter narrows the rows and switches the bar to a filtering state. The drawer, which holds the
 * module list, clears the filter and scrolls to the picked module. Every test calls openModule
 * first because the fields are set only there. Tests wait through Device.until because scrolling,
 * filtering and drawer motion settle over looper frames.
 */
package com.ellavex.trainingprojectmanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavex.trainingprojectmanager.Device;
import com.ellavex.trainingprojectmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonListActivityTest {

    private LessonListActivity activity;
    private ListView lessons;
    private EditText filter;

    /** Launches the app and picks the module at the given row of the module list. */
    private void openModule(int row) {
        Activity modules = Device.launch();
        click(modules.findViewById(R.id.module_list), row);
        Intent intent = Device.nextStarted(modules);
        // Picking a module both starts the lesson list and finishes the module list.
        assertTrue(modules.isFinishing());
        activity = (LessonListActivity) Device.start(intent);
        lessons = activity.findViewById(R.id.lesson_list);
        filter = activity.findViewById(R.id.filter_edit_text);
    }

    private static void click(ListView list, int row) {
        // getChildAt counts only attached child views, so the adapter row is offset by the first
        // visible position. For example, row 2 with row 0 on top is child 2.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
    }

    private void waitForTopRow(int row) {
        Device.until(activity, () -> lessons.getFirstVisiblePosition() == row);
    }

    private void assertBar(String title, String color) {
        Device.until(activity, () -> title.equals(activity.getSupportActionBar().getTitle()));
        Toolbar toolbar = activity.findViewById(R.id.lesson_list_toolbar);
        assertEquals(Color.parseColor(color), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void pickingAModuleOpensTheLessonListAtItsFirstLesson() {
        openModule(1);
        // Row 8 is module 1's first lesson, given the launch indices 0, 8, 16, 24.
        waitForTopRow(8);
        assertEquals("Planning", activity.getTitle());
        assertBar("Planning", "#2E7D32");
    }

    @Test
    public void theBarFollowsTheModuleOfTheTopRow() {
        openModule(0);
        assertBar("Getting Started", "#1565C0");
        // Row 17 falls in module 2's range of 16 to 23, so the bar must switch to that module's
        // title and colour.
        lessons.setSelection(17);
        assertBar("Delivery", "#AD1457");
    }

    @Test
    public void theDrawerClearsTheFilterAndJumpsToThePickedModule() {
        openModule(0);
        filter.setText("quiz");
        Device.until(activity, () -> lessons.getCount() == 3);
        Toolbar toolbar = activity.findViewById(R.id.lesson_list_toolbar);
        // The toolbar's navigation button is an ImageButton child, and clicking it opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Device.until(activity, () -> drawer.isDrawerOpen(GravityCompat.START));
        // Opening the drawer empties the filter, so all 24 lessons return before a module is
        // picked.
        assertEquals("", filter.getText().toString());
        assertEquals(24, lessons.getCount());

        // The drawer's list reuses the module_list id, so row 2 picks the third module, whose
        // first lesson is row 16.
        click(activity.findViewById(R.id.module_list), 2);
        waitForTopRow(16);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertBar("Delivery", "#AD1457");
    }

    @Test
    public void theFilterKeepsMatchingLessonsAndItsEndRestoresTheModule() {
        openModule(0);
        assertBar("Getting Started", "#1565C0");
        filter.setText("review quiz");
        Device.until(activity, () -> lessons.getCount() == 2);
        // While a filter leaves only some rows, the bar shows the filtering title and colour
        // instead of a module's.
        assertBar("Filtering", "#501738");

        filter.setText("re");
        // Once every lesson matches again, the test expects the bar to go back to the top row's
        // module.
        Device.until(activity, () -> lessons.getCount() == 24);
        assertBar("Getting Started", "#1565C0");
    }

    @Test
    public void tappingAFilteredRowOpensItsLesson() {
        openModule(0);
        filter.setText("final exam");
        Device.until(activity, () -> lessons.getCount() == 1);
        click(lessons, 0);
        Intent intent = Device.nextStarted(activity);
        // The lesson's id travels as the "lessonId" string extra.
        assertEquals("308", intent.getStringExtra("lessonId"));

        LessonActivity lesson = (LessonActivity) Device.start(intent);
        assertEquals("Final Exam", lesson.getTitle());
        // This text is read from the lesson's JSON asset, not from the intent.
        assertEquals("Final Exam is lesson 8 of the module Delivery.",
                ((TextView) lesson.findViewById(R.id.lesson_text)).getText().toString());
    }
}
