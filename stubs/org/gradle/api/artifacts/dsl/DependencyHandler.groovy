/*
 * Stand-in for the Gradle host: a project's dependencies, where closures set on ext are callable
 * as methods.
 */
package org.gradle.api.artifacts.dsl

import org.gradle.api.artifacts.Dependency

class DependencyHandler {
    Map ext = [:]

    def methodMissing(String name, args) { ext[name](*args) }

    Dependency project(Map notation) { new Dependency(path: notation.path, configuration: notation.configuration) }

    Dependency create(String notation, Closure configure) {
        def (group, name, version) = notation.split(':')
        new Dependency(group: group, name: name, version: version).tap(configure)
    }
}
