/*
 * Stand-in for the Gradle host: a project in a tree. Extensions and extra properties share ext.
 */
package org.gradle.api

import org.gradle.api.artifacts.Configuration
import org.gradle.api.artifacts.Dependency
import org.gradle.api.artifacts.dsl.DependencyHandler

class Project {
    String name, path
    Object version = 'unspecified'
    Project rootProject
    List<Project> childProjects = []
    File repository
    java.util.logging.Logger logger = java.util.logging.Logger.getLogger('gradle')
    Map ext = [:]
    Map extensions = [create: { String name, Class type -> ext[name] = type.newInstance() }]
    Map configurations = [detachedConfiguration: { Dependency dependency -> new Configuration(repository: repository, dependency: dependency) }]
    DependencyHandler dependencies = new DependencyHandler()

    Project(String name, Project parent = null) {
        this.name = name
        path = parent ? "${parent.path == ':' ? '' : parent.path}:$name" : ':'
        rootProject = parent?.rootProject ?: this
        parent?.childProjects?.add(this)
    }

    List<Project> getAllprojects() { [this] + childProjects.collectMany { it.allprojects } }

    Project findProject(String path) { rootProject.allprojects.find { it.path == path } }

    /**
     * Only ext entries count here, unlike Gradle, whose hasProperty also finds real properties
     * such as version.
     */
    boolean hasProperty(String name) { ext.containsKey(name) }

    def propertyMissing(String name) { ext[name] }
}
