/*
 * Declares SceneAdapter as a final class with no fields or methods.
 */
package ad.adapter.scene;

public final class SceneAdapter {
}
