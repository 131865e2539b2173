package kotlin.types

import `is`.e1_2
import `is`.g1_2
import `is`.k1_2
import `is`.m1_2
import `is`.w1_2
import vr.b_2

// Substitutes each captured type constructor with its captured projection.
internal class CapturedTypeSubstitution : g1_2() {
    public override fun h(key: e1_2): k1_2? {
        // Keys that are not captured constructors return null.
        if (key !is b_2) return null

        // When c() holds, the projection's type is reused with out variance.
        if (key.b().c()) {
            return m1_2(key.b().type, w1_2.OUT_VARIANCE)
        }
        return key.b()
    }
}
