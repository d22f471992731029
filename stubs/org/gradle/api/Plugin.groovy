/*
 * Stand-in for the Gradle host: a plug-in applied to a target.
 */
package org.gradle.api

interface Plugin<T> {
    void apply(T target)
}
