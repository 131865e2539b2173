package com.quamenix.data.common.entity

/**
 * A response body of the backend-for-frontend API (the `{"status", "result"}` envelope and the bodies
 * that share it); SuccessResponseMapper reads responses through this type.
 */
interface SPABFFResponse
