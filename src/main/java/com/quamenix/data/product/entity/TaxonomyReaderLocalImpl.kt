/*
 * Loads and saves a product taxonomy tree as JSON in one file with Gson. Reads let I/O errors
 * propagate, while writes overwrite the file and report failure as false.
 */
package com.quamenix.data.product.entity

import com.google.gson.Gson

import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

class TaxonomyReaderLocalImpl(
    private val taxonomyTreeFile: File,
    private val gson: Gson
) : TaxonomyReaderLocal {
    override fun readTaxonomyTree(): ProductTaxonomyResult {
        return FileReader(taxonomyTreeFile).use {
            gson.fromJson(it, ProductTaxonomyResult::class.java)
        }
    }

    override fun writeTaxonomyTree(tree: ProductTaxonomyResult): Boolean {
        return try {
            FileWriter(taxonomyTreeFile, false).use {
                gson.toJson(tree, ProductTaxonomyResult::class.java, it)
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
