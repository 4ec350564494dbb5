/*
 * Holds lesson names and ids as two separate arrays.
 */
package com.ellavex.trainingprojectmanager.model;

public final class Lessons {

    public String[] names;
    public String[] ids;
}
