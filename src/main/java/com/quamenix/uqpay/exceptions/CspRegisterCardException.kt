/*
 * A card registration failure that carries an error code and optional detail text.
 */
package com.quamenix.uqpay.exceptions

import app.errors.ErrorCodes

class CspRegisterCardException(
    message: String?,
    val errorCode: ErrorCodes,
    val detail: String?
) : CspRegisterException(message)
