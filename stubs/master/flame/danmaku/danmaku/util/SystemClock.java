/*
 * Stand-in for DanmakuFlameMaster's SystemClock, which no registry serves; it hands on to
 * android.os.SystemClock.
 */
package master.flame.danmaku.danmaku.util;

public final class SystemClock {

    private SystemClock() {
    }

    public static long uptimeMillis() {
        return android.os.SystemClock.uptimeMillis();
    }
}
