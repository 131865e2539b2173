/*
 * Adapts one Kotlin function to both the Function and Predicate interfaces, with an integer code
 * fixing the result type. apply invokes the function and casts the result to the class chosen by
 * the code. test invokes it and always casts to Boolean, whatever the code. A result of the wrong
 * class, or null, fails the cast at call time rather than at construction.
 */
package app.login

import app.flutter.container.FlutterContainerFragment
import app.gate.RemoteConfigBusinessModel
import app.preferences.ui.ShoppingPreferenceSettingFragment
import app.startup.ConfigurationResult
import app.startup.StartupResult
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity
import java.util.UUID
import oo.Function
import oo.Predicate

// Wraps a Kotlin function as an Rx Function and Predicate; type selects the expected result type.
internal class TypedMapper(
    @JvmField public val function: Function1<Any?, Any?>,
    @JvmField public val `type`: Int) : Function<Any?, Any>, Predicate<Any?>  {
  /**
   * Codes 0 to 13, 15, 16, 18 to 23 and 26 each expect one class; for example, code 6 needs a
   * Pair. Codes 14, 17, 24, 25 and 27 have no branch here and fall to the last case.
   */
  override fun apply(value: Any?): Any {
    when (`type`) {
      23 -> return function.invoke(value) as mo.f_2
      22 -> return function.invoke(value) as mo.u_2<*>
      21 -> return function.invoke(value) as ConfigurationResult.Launch
      20 -> return function.invoke(value) as ConfigurationResult.Launch
      19 -> return function.invoke(value) as ConfigurationResult.Launch
      18 -> return function.invoke(value) as RemoteConfigBusinessModel
      16 -> return function.invoke(value) as mo.f_2
      15 -> return function.invoke(value) as mo.f_2
      13 -> return function.invoke(value) as mo.u_2<*>
      12 -> return function.invoke(value) as mo.u_2<*>
      11 -> return function.invoke(value) as mo.f_2
      10 -> return function.invoke(value) as Boolean
      9 -> return function.invoke(value) as RemoteConfigBusinessModel
      8 -> return function.invoke(value) as mo.u_2<*>
      7 -> return function.invoke(value) as mo.u_2<*>
      6 -> return function.invoke(value) as Pair<*, *>
      5 -> return function.invoke(value) as mo.n_2<*>
      4 -> return function.invoke(value) as mo.u_2<*>
      3 -> return function.invoke(value) as Boolean
      2 -> return function.invoke(value) as mo.u_2<*>
      1 -> return function.invoke(value) as mo.f_2
      0 -> return function.invoke(value) as mo.u_2<*>
      26 -> {
        val containerId = FlutterContainerFragment.CONTAINER_ID
        return function.invoke(value) as UUID
      }
      else -> {
        // Any code not listed above, including every predicate code, expects a StartupResult.
        val flags = DeepLinkActivity.flags
        return function.invoke(value) as StartupResult
      }
    }
  }

  /**
   * For example, code 17 with a function returning true gives true, while a non-Boolean result
   * throws.
   */
  override fun test(value: Any?): Boolean {
    when (`type`) {
      17 -> return function.invoke(value) as Boolean
      14 -> return function.invoke(value) as Boolean
      25 -> return function.invoke(value) as Boolean
      24 -> return function.invoke(value) as Boolean
      27 -> {
        val companion = ShoppingPreferenceSettingFragment.Companion
        return function.invoke(value) as Boolean
      }
      else -> {
        val companion = ShoppingPreferenceSettingFragment.Companion
        return function.invoke(value) as Boolean
      }
    }
  }
}
