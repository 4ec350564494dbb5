package com.ellavex.trainingprojectmanager.utilities;

public class Constants {

    /**
     * Constants for navigating intents
     */
    public interface IntentContent{

        /**
         * Extra keys. The sending and receiving activities must use the same constant, or the
         * lookup finds nothing.
         */
        public static final String MODULE_ID = "moduleId";
        public static final String LESSON_ID = "lessonId";

        public static final String MODULE_NAME = "moduleName";
        public static final String LESSON_NAME = "lessonName";

        public static final String MODULE_COLOR = "moduleColor";
        public static final String MODULE_POSITION = "modulePosition";
    }

    /**
     * Constants for describing the intent actions
     */
    public interface IntentActions{

        /**
         * For starting LessonList activity with the given module info
         */
        public static final String START_LESSON_LIST_ACTIVITY = "startLessonListActivity";
    }
}
