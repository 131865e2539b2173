/*
 * A single adapter instance holds a lambda and an integer kind. apply invokes the lambda and casts
 * the result to the type for that kind, while test invokes it and requires a Boolean.
 */
package fcm

import app.common2.ErrorData
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import app.common.ConfigHolder

// Wraps a Kotlin function as an Rx function or predicate; the kind selects the result type of the call.
class RxLambdaAdapter : oo.g<Any?, Any?>, oo.h_2<Any?> {

    val lambda: Function1<Any?, Any?>
    /**
     * Kinds 6 and 15 have no apply branch, so they fall to the Boolean cast, as does any other
     * unlisted value.
     */
    val kind: Int

    constructor(lambda: Function1<Any?, Any?>, kind: Int) {
        this.lambda = lambda
        this.kind = kind
    }

    /**
     * The casts are nullable, so a null result passes through, but a result of the wrong type
     * throws ClassCastException.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> lambda.invoke(t) as mo.f_2?
            1 -> lambda.invoke(t) as mo.f_2?
            2 -> lambda.invoke(t) as mo.f_2?
            3 -> lambda.invoke(t) as mo.f_2?
            4 -> lambda.invoke(t) as ErrorData?
            5 -> lambda.invoke(t) as mo.f_2?
            7 -> lambda.invoke(t) as ConfigHolder?
            8 -> lambda.invoke(t) as Iterable<*>?
            9 -> lambda.invoke(t) as mo.u_2<*>?
            10 -> lambda.invoke(t) as FlutterRemoteConfigBusinessModel?
            11 -> lambda.invoke(t) as FlutterRemoteConfigBusinessModel?
            12 -> lambda.invoke(t) as Boolean?
            13 -> lambda.invoke(t) as mo.f_2?
            14 -> lambda.invoke(t) as Map<*, *>?
            16 -> lambda.invoke(t) as List<*>?
            17 -> lambda.invoke(t) as Boolean?
            18 -> lambda.invoke(t) as mo.f_2?
            19 -> lambda.invoke(t) as ErrorData?
            20 -> lambda.invoke(t) as Boolean?
            21 -> lambda.invoke(t) as Boolean?
            22 -> lambda.invoke(t) as Boolean?
            23 -> lambda.invoke(t) as Boolean?
            24 -> lambda.invoke(t) as mo.f_2?
            25 -> lambda.invoke(t) as mo.f_2?
            26 -> lambda.invoke(t) as mo.u_2<*>?
            27 -> lambda.invoke(t) as mo.f_2?
            28 -> lambda.invoke(t) as mo.f_2?
            else -> lambda.invoke(t) as Boolean?
        }
    }

    /**
     * Both branches cast to non-null Boolean, so a null result throws here instead of returning
     * false.
     */
    override fun test(t: Any?): Boolean {
        return when (kind) {
            6 -> lambda.invoke(t) as Boolean
            else -> lambda.invoke(t) as Boolean
        }
    }

}
