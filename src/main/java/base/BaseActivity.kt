package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the Flutter-hosting screens (BaseFlutterActivity): a plain AppCompatActivity; each screen
 * declares the injected members it uses itself.
 */
open class BaseActivity : AppCompatActivity()
