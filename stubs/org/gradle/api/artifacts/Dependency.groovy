/*
 * Stand-in for the Gradle host: a module dependency, or a project one when path is set.
 */
package org.gradle.api.artifacts

class Dependency {
    String group, name, version, path, configuration
    boolean transitive
    List<Map> excludes = []

    void exclude(Map exclude) { excludes << exclude }
}
