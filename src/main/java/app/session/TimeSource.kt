/*
 * Supplies a fixed start time and a changing current time, both as Long.
 */
package app.session

interface TimeSource
{
    val startTime: Long
    val currentTime: Long
}
