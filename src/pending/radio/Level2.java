/*
 * Defines five fixed Level2 constants whose value is the refresh-seconds argument, 5 to 9; the
 * pause-seconds argument grows in steps of 5, from 5 to 25.
 */
package radio;

import com.huawei.location.c_2;

import ids.Identifier;
import registry.Identifiers;

public final class Level2 {
    public static final Level2 LEVEL_ONE = new Level2(5, 5, Identifiers.DEFAULT);

    public static final Level2 LEVEL_TWO = new Level2(6, 10, Identifiers.DEFAULT);

    public static final Level2 LEVEL_THREE = new Level2(7, 15, Identifiers.DEFAULT);

    public static final Level2 LEVEL_FOUR = new Level2(8, 20, Identifiers.DEFAULT);

    public static final Level2 LEVEL_FIVE = new Level2(9, 25, Identifiers.DEFAULT);

    public final int value;

    static {
        new c_2(13);
    }

    /**
     * value takes locationRefreshSeconds, so LEVEL_THREE.value is 7.
     */
    public Level2(int locationRefreshSeconds, int maxTimeToPauseSeconds, Identifier lowBatteryMode) {
        this.value = locationRefreshSeconds;
    }

}
