/*
 * Maps a fragment to the simple name of its runtime class.
 */
package com.dorritor.ja.catalogue.ext

import androidx.fragment.app.Fragment

object FragmentSimpleNameMapper: (Fragment) -> String {
    override fun invoke(fragment: Fragment) = fragment.javaClass.simpleName
}
