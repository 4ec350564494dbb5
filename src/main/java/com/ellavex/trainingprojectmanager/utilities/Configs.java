package com.ellavex.trainingprojectmanager.utilities;

/**
 * Configs frequently used in the whole application
 */
public class Configs {

    /**
     * For loading the thumbnail images from the assets
     */
    public static class ThumbnailPaths{

        /**
         * Return the thumbnail path of the module with given id
         */
        public static String MODULE(String moduleId){
            return "file:///android_asset/thumbnails/module_"+moduleId+".png";
        }

        /**
         * Return the thumbnail path of the lesson with given id
         */
        public static String LESSON(String lessonId){
            return "file:///android_asset/thumbnails/lesson_"+lessonId+".png";
        }
    }

    /**
     * These paths are relative to the assets root, without the file URL prefix that the thumbnail
     * paths use.
     */
    public static class JSONPaths{
        public static final String MODULES = "json/modules.json";

        /**
         * Return the path of the lesson list of the module with given id
         */
        public static String LESSONS(String moduleId){
            // For example, id "3" gives json/lessons_3.json.
            return "json/lessons_"+moduleId+".json";
        }

        /**
         * Return the path of the data file of the lesson with given id
         */
        public static String LESSON(String lessonId){
            return "json/lesson_"+lessonId+".json";
        }
    }

    /**
     * Splash Screen related configuration
     */
    public interface SplashScreen{
        public static final long DURATION = 500;
    }

    public interface SharedPreferences{
        /**
         * Changing this name leaves values saved under the old file name unread.
         */
        public static final String FILE = "tpm_preferences";
    }
}
