/*
 * Maps the two MotionScene key names to ids 600 and 601, and maps those ids to 2 and 1; anything
 * else gives -1, and a null name throws NullPointerException.
 */
package app.motion;

import androidx.constraintlayout.core.motion.utils.TypedValues;

public final class MotionSceneKeys {
    static {
        String name = TypedValues.MotionScene.NAME;
    }

    public static int keyToId(String str) {
        str.getClass();
        if (str.equals("defaultDuration")) {
            return 600;
        }
        return !str.equals("layoutDuringTransition") ? -1 : 601;
    }

    public static int idToKey(int i) {
        if (i == 600) {
            return 2;
        }
        return i != 601 ? -1 : 1;
    }
}
