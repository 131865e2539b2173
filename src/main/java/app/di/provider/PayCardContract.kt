package app.di.provider

/**
 * Marks the pay screens that are injected when created, as [app.injection.Marker] marks the others.
 */
interface PayCardContract
