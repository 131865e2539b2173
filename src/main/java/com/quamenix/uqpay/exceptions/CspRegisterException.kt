/*
 * Base for registration failures. parseBracketList splits the text between the first '[' and the
 * first ']' of the message on commas.
 */
package com.quamenix.uqpay.exceptions

abstract class CspRegisterException(message: String?) : Exception(message) {
  fun parseBracketList(): List<String> {
    val message = message.orEmpty()
    var beginIndex = message.indexOf("[")
    val lastIndex = message.indexOf("]")
    // Unless a '[' comes before the first ']', the result is one empty string.
    val parts = if (beginIndex < 0 || lastIndex < 0 || beginIndex >= lastIndex) {
      listOf("")
    } else {
      beginIndex++
      val partsString = message.substring(beginIndex, lastIndex)
      partsString.split(",")
    }
    return parts
  }
}
