/*
 * Gives Gson the full generic type List<ProductSize> through a TypeToken subclass.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.product.entity.ProductSize
import com.google.gson.reflect.TypeToken

class SizeListToken : TypeToken<List<ProductSize>>()
