/*
 * Turns point and money counts into the strings shown on screen.
 */
package app.config;

import java.math.BigDecimal;
import java.util.Locale;

public class Formatter {
    /**
     * Groups the digits by thousands. For example, 12800 shows "12,800".
     */
    public static String formatPoints(int points) {
        return String.format(Locale.US, "%,d", points);
    }

    /**
     * Fen to yuan without trailing zeros. For example, 30 shows "0.3" and 100 shows "1".
     */
    public static String formatMoney(int fen) {
        // valueOf(fen, 2) moves the point two places; toPlainString avoids exponent form, e.g.
        // 1000 strips to 1E+1 but shows "10".
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }
}
