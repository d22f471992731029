// Plays the Gradle host: makes the projects, applies the plug-in and calls projectOrBinary.
import io.fabric.gradle.weaving.ProjectOrBinaryPlugin
import org.gradle.api.Project

def root = new Project('root')
def projects = ['app', 'core', 'net', 'ui'].collect { new Project(it, root) }
root.allprojects.each { it.repository = new File(args[0]); new ProjectOrBinaryPlugin().apply(it) }
// Only the first two projects are named; net and ui are reached through tail below.
def (app, core) = projects
core.projectOrBinary.useProject = true
core.ext.pom_group_id = 'com.example'
core.ext.pom_artifact_id = 'core'
// tail skips app itself, so app asks for core, net and ui in turn.
projects.tail().each {
    def d = app.dependencies.projectOrBinary(path: it.path, configuration: 'default', binary: "com.example:$it.name:1.+")
    // A set path marks a project dependency; otherwise the binary coordinates are printed.
    println "$it.path -> " + (d.path ? "project $d.path ($d.configuration)" : "$d.group:$d.name:$d.version excluding $d.excludes")
}
