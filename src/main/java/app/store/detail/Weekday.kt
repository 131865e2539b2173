package app.store.detail

/**
 * The days a store gives opening and closing times for; HOL is public holidays.
 */
enum class Weekday {
    SUN, MON, TUE, WED, THU, FRI, SAT, HOL
}
