/*
 * Adds a `projectOrBinary` function to each project's dependencies that returns either a project
 * dependency or a binary dependency, chosen by the `useProject` flag on the target project's
 * extension. For binaries, a dynamic "+" version is resolved once through a detached
 * configuration. The result is cached per project path in a static map shared by every project
 * applying the plugin. Each resolved binary excludes the modules of all projects marked to use
 * their source.
 */
package io.fabric.gradle.weaving

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.artifacts.Dependency
import org.gradle.api.specs.Specs

class ProjectOrBinaryPlugin implements Plugin<Project> {
    /**
     * Keyed by project path. The first resolution for a path is reused by later calls from any
     * project.
     */
    static Map<String, Dependency> aarLatestVersionCache = new HashMap<>()

    @Override
    void apply(Project project) {
        if (project == project.rootProject) aarLatestVersionCache.clear()
        project.extensions.create('projectOrBinary', ProjectOrBinaryExtension)
        // The target path must name an existing project that has this extension, since its flag is
        // read directly.
        project.dependencies.ext.projectOrBinary = { Map args ->
            def path = args.path
            def configuration = args.configuration
            def binary = args.binary

            def logger = project.logger
            def useProject = project.findProject(path).projectOrBinary.useProject

            if (useProject) {
                logger.info "[projectOrBinary - Project] [Project: ${project.name} - ${path}] will use [${path}]"
                return project.dependencies.project(path: path, configuration: configuration)
            } else {
                Dependency dependency = null

                Dependency cachedVersion = aarLatestVersionCache.get(path)
                // A missing entry is null and falsy, so only an uncached path triggers resolution.
                if (cachedVersion) {
                    dependency = cachedVersion
                } else {
                    dependency = resolveActualDependencyVersion(project, binary)
                    aarLatestVersionCache.put(path, dependency)
                }

                logger.info "[projectOrBinary - Binary] [Project: ${project.name} - ${path}] will use [${dependency.group}:${dependency.name}:${dependency.version}]"
                return dependency
            }
        }
    }

    /**
     * Example: "com.x:lib:+" resolving to 2.1.0 yields "com.x:lib:2.1.0". The lenient
     * configuration gives an empty set when nothing resolves, so the project's own version is used
     * instead.
     */
    Dependency resolveActualDependencyVersion(Project project, String dynamicCanonical) {
        Dependency dynamicVersion = project.dependencies.create(dynamicCanonical, {
            transitive = true
        })

        // Resolve the dynamic version; fall back to the project's own version when nothing resolves
        def actualVersion = project.configurations
                .detachedConfiguration(dynamicVersion)
                .resolvedConfiguration.lenientConfiguration
                .getFirstLevelModuleDependencies(Specs.SATISFIES_ALL)
                .find()?.moduleVersion ?: project.version

        // The version holding "+" ("+", "1.+") is replaced by the full resolved version.
        return project.dependencies.create(dynamicCanonical.replaceFirst(/[^:]*\+[^:]*/, actualVersion), {
            transitive = true
            // Exclude the artifacts of every project that is used as a project dependency
            project.rootProject.getAllprojects().findAll({ it.hasProperty("projectOrBinary") && it.projectOrBinary.useProject }).each({ projectDetails ->
                exclude(module: projectDetails.pom_artifact_id, group: projectDetails.pom_group_id)
            })
        })
    }
}
