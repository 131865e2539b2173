package app.base

import io.flutter.embedding.android.FlutterFragment

/**
 * Base of the fragments that host a Flutter engine and answer its calls (FlutterBridgeFragment):
 * a FlutterFragment, whose engine the subclass provides.
 */
open class BaseFragment : FlutterFragment()
