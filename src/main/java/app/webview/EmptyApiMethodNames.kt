/*
 * A concrete subclass of ApiMethodNames that adds no members, so it can be instantiated.
 */
package app.webview

class EmptyApiMethodNames : ApiMethodNames()
