/*
 * Stand-in for the Gradle host: a detached configuration, resolving a dynamic "+" version to the
 * highest version folder in a local Maven-layout repository that starts with the part before "+".
 */
package org.gradle.api.artifacts

import org.apache.maven.artifact.versioning.ComparableVersion

class Configuration {
    File repository
    Dependency dependency

    Configuration getResolvedConfiguration() { this }

    Configuration getLenientConfiguration() { this }

    Set<Map> getFirstLevelModuleDependencies(Closure spec) {
        def prefix = dependency.version.takeWhile { it != '+' }
        def latest = new File(repository, "${dependency.group.replace('.', '/')}/$dependency.name").listFiles()
                ?.findAll { it.directory && it.name.startsWith(prefix) }*.name?.max { new ComparableVersion(it) }
        (latest && spec(dependency) ? [[moduleVersion: latest]] : []) as Set
    }
}
