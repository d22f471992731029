/*
 * Exercises projectOrBinary, which the plug-in adds to every project's dependencies. A project
 * used from source gives a project dependency, and any other gives a binary resolved against a
 * temporary repository, with source-built modules excluded. Results are shared per path, and the
 * caller's version is used when nothing resolves.
 */
package io.fabric.gradle.weaving

import org.gradle.api.Project
import org.junit.Before
import org.junit.Test

class ProjectOrBinaryPluginTest {
    File repository = File.createTempDir()
    Project root = new Project('root')
    Project app = new Project('app', root)
    Project core = new Project('core', root)

    @Before
    void setUp() {
        // With 1.+ only 1.2.0 and 1.10.1 match, and version ordering picks 1.10.1, which plain
        // string ordering would not.
        ['1.2.0', '1.10.1', '2.0.0'].each { new File(repository, "com/example/net/$it").mkdirs() }
        new Project('net', root)
        root.allprojects.each { it.repository = repository; new ProjectOrBinaryPlugin().apply(it) }
        core.projectOrBinary.useProject = true
        core.ext.pom_group_id = 'com.example'
        core.ext.pom_artifact_id = 'core'
    }

    def net(Project from, String binary = 'com.example:net:1.+') {
        from.dependencies.projectOrBinary(path: ':net', binary: binary)
    }

    @Test
    void projectUsedFromSourceGivesProjectDependency() {
        def dependency = app.dependencies.projectOrBinary(path: ':core', configuration: 'release', binary: 'com.example:core:+')
        assert [dependency.path, dependency.configuration] == [':core', 'release']
    }

    @Test
    void binaryResolvesToHighestMatchingVersionExcludingProjectsUsedFromSource() {
        def dependency = net(app)
        assert [dependency.version, dependency.excludes] == ['1.10.1', [[module: 'core', group: 'com.example']]]
    }

    @Test
    void secondCallForSamePathGivesFirstResult() {
        def first = net(app)
        assert net(core, 'com.example:net:+').is(first)
        // Re-applying to root drops the shared result.
        new ProjectOrBinaryPlugin().apply(root)
        assert !net(app).is(first)
    }

    @Test
    void nothingResolvedUsesCallingProjectsVersion() {
        app.version = '3.1'
        // No 9.x folder exists, so nothing resolves.
        assert net(app, 'com.example:net:9.+').version == '3.1'
    }
}
