/*
 * Contract for turning one value of type From into a value of type To.
 */
package app.api

interface Converter<To, From> {
    fun convert(from: From): To
}
