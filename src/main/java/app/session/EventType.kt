/*
 * Enum whose two entries report their fixed numbers, 0 and 1, through getNumber.
 */
package app.session

internal enum class EventType(
    private val number: Int
) : qe.f_2 {

    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    override fun getNumber(): Int = number
}
