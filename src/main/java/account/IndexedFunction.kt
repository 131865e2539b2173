/*
 * Adapts one lambda to two functional interfaces: apply returns its result after a checked cast
 * that kind selects, while test reads the same result as a Boolean.
 */
package account

import account.devices.DevicesDataManagerImpl.TmpData
import api.ApiResponse
import api.ApiResult
import com.quamenix.data.devices.entity.DevicesAuthResult
import functions.Predicate
import functions.Predicate2

// Wraps a function; kind selects the type the result is cast to.
class IndexedFunction(
    val function: (Any?) -> Any?,
    val kind: Int
) : Predicate, Predicate2 {
    /**
     * Kind 3 returns the result uncast, and any unlisted kind, including negative kinds or kinds
     * above 27, falls to the ApiResponse cast. Every target type is nullable, so a null result
     * passes, but a result of another class throws ClassCastException; for example, kind 21 with
     * an Int result throws.
     */
    override fun apply(i: Any?): Any? = when (kind) {
        0 -> function(i) as ApiResponse<*>?
        1 -> function(i) as ApiResponse<*>?
        2 -> function(i) as ApiResponse<*>?
        3 -> function(i)
        4 -> function(i) as ApiResponse<*>?
        5 -> function(i) as ApiResponse<*>?
        6 -> function(i) as ApiResponse<*>?
        7 -> function(i) as ApiResult<*>?
        8 -> function(i) as ApiResult<*>?
        9 -> function(i) as ApiResult<*>?
        10 -> function(i) as ApiResponse<*>?
        11 -> function(i) as ApiResult<*>?
        12 -> function(i) as ApiResponse<*>?
        13 -> function(i) as DevicesAuthResult?
        14 -> function(i) as ApiResponse<*>?
        15 -> function(i) as DevicesAuthResult?
        16 -> function(i) as DevicesAuthResult?
        17 -> function(i) as ApiResult<*>?
        18 -> function(i) as ApiResponse<*>?
        19 -> function(i) as ApiResult<*>?
        20 -> function(i) as ApiResult<*>?
        21 -> function(i) as String?
        22 -> function(i) as ApiResult<*>?
        23 -> function(i) as TmpData?
        24 -> function(i) as ApiResponse<*>?
        25 -> function(i) as ApiResponse<*>?
        26 -> function(i) as ApiResult<*>?
        27 -> function(i) as ApiResponse<*>?
        else -> function(i) as ApiResponse<*>?
    }

    /**
     * Kind plays no part here; a null or non-Boolean result makes the cast throw rather than
     * return false.
     */
    override fun test(o: Any?): Boolean {
        return function(o) as Boolean
    }
}
