package md

/**
 * What a screen hands to the Certona collection: a screen that implements
 * [tracking.ApiProvider] gives one of these when it is created.
 */
interface ApiClient
