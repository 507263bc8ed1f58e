/*
 * Defines four fixed DataRate constants whose value fields run from 1 to 4; from one constant to
 * the next the second argument doubles (1, 2, 4, 8) and the third roughly halves (265 to 34).
 */
package radio;

import com.huawei.location.c_2;

import ids.Identifier;
import registry.Identifiers;

public final class DataRate {
    public static final DataRate FIRST = new DataRate(1, 1, 265, Identifiers.DEFAULT);

    public static final DataRate SECOND = new DataRate(2, 2, 133, Identifiers.DEFAULT);

    public static final DataRate THIRD = new DataRate(3, 4, 67, Identifiers.DEFAULT);

    public static final DataRate FOURTH = new DataRate(4, 8, 34, Identifiers.DEFAULT);

    public final int value;

    static {
        new c_2(12);
    }

    /**
     * value holds newVal, so THIRD.value is 3.
     */
    public DataRate(int newVal, int repeatInterv, int smallImgSize, Identifier imgFmt) {
        this.value = newVal;
    }

}
