/*
 * Exercises the lesson adapter's filter on three hand-built lessons. Each query waits for the
 * filter's completion callback before reading the rows the adapter publishes.
 */
package com.ellavex.trainingprojectmanager.adapters;

import static org.junit.Assert.assertEquals;

import com.ellavex.trainingprojectmanager.Device;
import com.ellavex.trainingprojectmanager.model.Lesson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonListAdapterTest {

    private final LessonListAdapter adapter = new LessonListAdapter(RuntimeEnvironment.getApplication());

    private static Lesson lesson(String name, String tags) {
        Lesson lesson = new Lesson();
        lesson.name = name;
        lesson.tags = tags;
        return lesson;
    }

    private List<String> filter(String query) {
        boolean[] done = new boolean[1];
        // Filtering runs off the calling thread. The callback sets the flag, and Device.until runs
        // the main looper so the results get published.
        adapter.getFilter().filter(query, count -> done[0] = true);
        Device.until(null, () -> done[0]);
        List<String> names = new ArrayList<>();
        for (int row = 0; row < adapter.getCount(); row++) {
            names.add(((Lesson) adapter.getItem(row)).name);
        }
        return names;
    }

    @Test
    public void keepsLessonsWithEveryKeywordOfTwoOrMoreCharactersInNameOrTags() {
        adapter.swapData(Arrays.asList(lesson("Risk Register", "risk"), lesson("Review Quiz", "quiz test"),
                lesson("Closing", null)));

        // "test" appears only in tags, so tags are searched as well as names.
        assertEquals(Arrays.asList("Review Quiz"), filter("test"));
        // Commas separate keywords and case is ignored. Both "review" and "test" must match the
        // same lesson.
        assertEquals(Arrays.asList("Review Quiz"), filter("review, TEST"));
        // No lesson has both keywords, so none is kept.
        assertEquals(Arrays.asList(), filter("risk quiz"));
        // The one-letter "a" is dropped, and a lesson with null tags is still matched by its name.
        assertEquals(Arrays.asList("Closing"), filter("a closing"));
        // With every keyword too short, nothing is filtered out and all three lessons stay.
        assertEquals(3, filter("a b").size());
    }
}
