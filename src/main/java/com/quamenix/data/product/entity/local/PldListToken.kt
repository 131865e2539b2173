/*
 * Gives Gson the full generic type List<ProductPld> through a TypeToken subclass.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.product.entity.ProductPld
import com.google.gson.reflect.TypeToken

class PldListToken : TypeToken<List<ProductPld>>()
