/*
 * Names the three permission kinds: camera, notification and location.
 */
package app.bridge

enum class PermissionType {
    CAMERA,
    NOTIFICATION,
    LOCATION
}
