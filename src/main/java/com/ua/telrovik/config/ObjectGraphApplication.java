package com.ua.telrovik.config;

import dagger.ObjectGraph;

/**
 * What an Application (or an activity that extends its graph) offers to the classes that inject
 * themselves: the application graph and the config that adds activity and fragment modules.
 */
public interface ObjectGraphApplication {

    ObjectGraph getObjectGraph();

    ModuleConfig getModuleConfig();
}
