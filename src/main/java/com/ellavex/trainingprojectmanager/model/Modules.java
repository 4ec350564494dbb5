/*
 * Holds module names, colours and ids as three separate arrays.
 */
package com.ellavex.trainingprojectmanager.model;

public final class Modules{

    public String[] names;
    public String[] colors;
    public String[] ids;
}
