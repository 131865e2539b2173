/*
 * An empty base type that the favorite delete request bodies extend; it adds no fields to their
 * JSON.
 */
package com.norvovel.schemes;

class HttpApiFavoriteReq {
}
