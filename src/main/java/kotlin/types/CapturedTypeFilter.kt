package kotlin.types

import cq.j_2
import `is`.v1_2
import vr.b_2

// True when the type's constructor is a captured type constructor.
internal object CapturedTypeFilter : j_2(1), kotlin.jvm.functions.Function1<v1_2, kotlin.Boolean> {
    override fun invoke(it: v1_2): Boolean {
        // Only a b_2 constructor passes; every other constructor kind gives false.
        return it.T0() is b_2
    }
}
