package opus.lang.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OpusMath {

    /** Rounds half up to the given decimals; NaN and infinities stay as they are. */
    public static double redondear(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
