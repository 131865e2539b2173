/*
 * Gives Gson the full generic type List<ProductFlag> through a TypeToken subclass.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.product.entity.ProductFlag
import com.google.gson.reflect.TypeToken

class FlagListToken : TypeToken<List<ProductFlag>>()
