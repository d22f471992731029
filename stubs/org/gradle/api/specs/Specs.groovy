/*
 * Stand-in for the Gradle host: a spec that everything satisfies.
 */
package org.gradle.api.specs

class Specs {
    static final Closure SATISFIES_ALL = { true }
}
