/*
 * Builds components and the caches, mappers, suppliers, scopes, loaders and transformers around
 * them, each helper wrapping the function passed in.
 */
package app.sync

import app.support.Registry

interface ComponentFactory {
    /**
     * The registry entry may be null; source and options must be given.
     */
    fun create(source: ComponentSource, entry: Registry.Entry?, options: ComponentOptions): Component
    fun getCommonCache(): ComponentStore.CommonCache
    fun getDataCache(): ComponentStore.DataCache
    fun createMapper(function: () -> Any): ComponentStore.Mapper
    fun createSupplier(function: () -> Any): ComponentStore.Supplier
    fun createScope(any: List<Any?>, function: () -> Any): Scope
    fun createLoader(function: (Any?) -> Any?): ComponentStore.Loader
    fun createTransformer(function: (Any?) -> Any?): ComponentStore.Transformer
}
