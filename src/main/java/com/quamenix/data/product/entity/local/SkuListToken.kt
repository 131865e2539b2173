/*
 * Gives Gson the full generic type List<ProductSku> through a TypeToken subclass.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.product.entity.ProductSku
import com.google.gson.reflect.TypeToken

class SkuListToken : TypeToken<List<ProductSku>>()
