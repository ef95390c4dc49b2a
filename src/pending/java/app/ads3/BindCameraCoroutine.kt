/*
 * Suspending extension on CameraFragment that only delegates to bindCameraOf.
 */
package app.ads3

internal suspend fun CameraFragment.bindCamera() {
    bindCameraOf()
}
