package app.searchhistory

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Passes each value to [block] and returns its result, as an Rx function (flatMap/map) or a Play
 * services success listener; [kind] tells the call sites apart.
 */
class FlatMapFunction(block: Function1<*, *>, val kind: Int) :
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    OnSuccessListener<Any?> {

    @Suppress("UNCHECKED_CAST")
    val block: (Any?) -> Any? = block as (Any?) -> Any?

    override fun apply(t: Any): Any = block.invoke(t)!!

    override fun onSuccess(result: Any?) {
        block.invoke(result)
    }
}
