/*
 * Carries one useProject setting as a Groovy property with generated accessors, starting unset.
 */
package io.fabric.gradle.weaving

class ProjectOrBinaryExtension {

    /**
     * Tri-state flag: true, false, or null when not set.
     */
    Boolean useProject = null

}
