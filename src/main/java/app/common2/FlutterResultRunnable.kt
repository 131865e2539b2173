package app.common2

import oo.a_2
import um.i_2
import um.j_2

class FlutterResultRunnable(private val kind: Int, flutterResult: i_2) : a_2 {

    private val flutterResult: j_2.d_2 = flutterResult

    override fun run() {
        // Both branches reply to Flutter with null.
        when (kind) {
            0 -> flutterResult.success(null)
            else -> flutterResult.success(null)
        }
    }
}
