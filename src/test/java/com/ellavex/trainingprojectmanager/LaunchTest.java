/*
 * Checks that launching the app ends on the module list with the bundled data loaded and the
 * module rows bound to the loaded Module objects.
 */
package com.ellavex.trainingprojectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ellavex.trainingprojectmanager.activities.ModuleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLoadsTheDataAndOpensTheModuleList() {
        Activity activity = Device.launch();
        TpmApplication app = (TpmApplication) activity.getApplication();

        assertTrue(activity instanceof ModuleListActivity);
        assertEquals(3, app.getModules().size());
        assertEquals(24, app.getLessons().size());
        // Each entry is the position of a module's first lesson, and the list ends with the lesson
        // count. For example, module 1 starts at lesson 8.
        assertEquals(Arrays.asList(0, 8, 16, 24), app.getIndices());
        // Identity, not equality: a lesson refers to the very Module object held in the module
        // list.
        assertSame(app.getModules().get(1), app.getLessons().get(8).module);
        ListView list = activity.findViewById(R.id.module_list);
        assertEquals(3, list.getCount());
        assertSame(app.getModules().get(2), list.getItemAtPosition(2));
    }
}
