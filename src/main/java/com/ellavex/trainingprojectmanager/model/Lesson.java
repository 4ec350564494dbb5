/*
 * Holds one lesson's id, name, tags and owning module.
 */
package com.ellavex.trainingprojectmanager.model;

public final class Lesson {

    public String id;
    public String name;

    public Module module;
    public String tags;
}
