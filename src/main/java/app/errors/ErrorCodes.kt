/*
 * Groups error code strings into category lists; the code property is not checked against them in
 * this class.
 */
package app.errors

class ErrorCodes(val code: String?) {
    companion object {
        val networkErrorCodes = listOf("E510001", "E550001", "E510002")
        val systemErrorCodes = listOf("E000001", "E000002", "E000003", "E000004")
        val cardErrorCodes = listOf("E110009", "E550003", "E550099")
        /**
         * E110009 also appears in the card list, so it falls into both categories.
         */
        val loginErrorCodes = listOf("E200010", "E200011", "E500001", "E110009")
    }
}
