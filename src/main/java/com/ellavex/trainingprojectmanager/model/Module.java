/*
 * Holds one module's id, name, display colour and lessons.
 */
package com.ellavex.trainingprojectmanager.model;

import java.util.List;

public class Module {

    public String id;
    public String name;
    public String color;
    public List<Lesson> lessons;
}
