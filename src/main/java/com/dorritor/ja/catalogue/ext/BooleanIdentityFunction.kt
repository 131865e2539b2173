/*
 * Holds a Kotlin lambda that returns its Boolean argument unchanged.
 */
package com.dorritor.ja.catalogue.ext

val BooleanIdentityFunction = { input: Boolean -> input }
