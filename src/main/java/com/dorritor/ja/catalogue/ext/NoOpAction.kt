/*
 * A no-argument action that does nothing when invoked.
 */
package com.dorritor.ja.catalogue.ext

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
