/*
 * Stores a gold price, debt and wealth through setters, works out the nisab and zakat from them in
 * recalculate, and returns nisab, zakat and remaining wealth as strings. Each text method turns
 * its number into a string with Long.toString or Double.toString. It then passes that string to
 * one of two formatters, which differ only in the characters they use for thousands and decimals.
 */
package unnamed;

/**
 * Works out the nisab as 85 grams at the gold price and a 2.5% zakat on the wealth left after debt,
 * and formats them in two number styles.
 */
public final class Counter {

    private long goldPrice;
    private long nisab;
    private double zakat;
    private long debt;
    private long wealth;

    public final void setGoldPrice(long price) {
        goldPrice = price;
    }

    public final void setDebt(long newDebt) {
        debt = newDebt;
    }

    public final void setWealth(long newWealth) {
        wealth = newWealth;
    }

    /**
     * Call this after the setters; the text methods only read the stored results. For example,
     * a gold price of 10 gives a nisab of 850. With wealth 2000 and debt 500, the remaining 1500 is
     * more than 850, so the zakat is 1500 * 0.025 = 37.5.
     */
    public final void recalculate() {
        nisab = goldPrice * 85L;
        // The test is strict, so a remainder equal to the nisab gives no zakat: with nisab 850 and
        // remainder 850, zakat is 0.0. A negative remainder, from debt above wealth, also gives
        // 0.0.
        if (nisab < wealth - debt) {
            zakat = (wealth - debt) * 0.025;
        } else {
            zakat = 0.0;
        }
    }

    public final String zakatText() {
        // Double.toString always yields a fraction part, so 1250.0 shows as 1,250.0 and 37.5 as
        // 37.5.
        return groupWithCommas(Double.toString(zakat));
    }

    public final String nisabText() {
        return groupWithCommas(Long.toString(nisab));
    }

    public final String remainingText() {
        // The remainder is worked out from the current wealth and debt on each call, so unlike the
        // other two texts it follows the setters even before recalculate runs.
        return groupWithCommas(Long.toString(wealth - debt));
    }

    public final String zakatTextLocalized() {
        return groupWithDots(Double.toString(zakat));
    }

    public final String nisabTextLocalized() {
        return groupWithDots(Long.toString(nisab));
    }

    public final String remainingTextLocalized() {
        return groupWithDots(Long.toString(wealth - debt));
    }

    // groups thousands with '.' and uses ',' as the decimal separator
    private static String groupWithDots(String s) {
        boolean negative = false;
        // Long.toString and Double.toString put a minus only in front, so the first character is
        // dropped and the sign is added back after grouping, keeping it out of the digit count.
        if (s.indexOf("-") != -1) {
            negative = true;
            s = s.substring(1);
        }
        // The decimal point becomes a comma before the split, so the fraction keeps ',' as its
        // separator.
        s = s.replace('.', ',');
        int decimalSep;
        String integerPart;
        String decimalPart;
        if ((decimalSep = s.indexOf(',')) != -1) {
            decimalPart = s.substring(decimalSep);
            integerPart = s.substring(0, decimalSep);
        } else {
            decimalPart = null;
            integerPart = s;
        }
        int length;
        int grouping;
        StringBuffer result;
        char[] digits;
        int i;
        // The leading group takes length % 3 digits, or a full 3 when that is zero, so every later
        // group has exactly 3: 1234567 gives 1 and then .234.567, while 123456 gives 123 and then
        // .456.
        if ((grouping = (length = integerPart.length()) % 3) != 0) {
            result = new StringBuffer();
            digits = integerPart.toCharArray();
            result.append(integerPart.substring(0, grouping));
        } else {
            result = new StringBuffer();
            digits = integerPart.toCharArray();
            result.append(integerPart.substring(0, 3));
            grouping = 3;

        }
        // i counts the digits written after the leading group, and a separator goes before every
        // third of them; grouping walks the remaining indexes of digits.
        for (i = 0; grouping < length; grouping++) {
            if (i % 3 == 0) {
                result.append('.');
            }
            result.append(digits[grouping]);
            i++;
        }
        if (decimalPart != null) {
            result.append(decimalPart);
        }
        if (negative) {
            return new StringBuffer().append("-").append(result.toString()).toString();
        } else {
            return result.toString();
        }
    }

    // groups thousands with ',' and uses '.' as the decimal separator
    private static String groupWithCommas(String s) {
        boolean negative = false;
        if (s.indexOf("-") != -1) {
            negative = true;
            s = s.substring(1);
        }
        // Any comma becomes a point, so one search for '.' finds the decimal part; traced: -1234.5
        // splits into 1234 and .5, groups as 1,234 and returns as -1,234.5.
        s = s.replace(',', '.');
        int decimalSep;
        String integerPart;
        String decimalPart;
        if ((decimalSep = s.indexOf('.')) != -1) {
            decimalPart = s.substring(decimalSep);
            integerPart = s.substring(0, decimalSep);
        } else {
            decimalPart = null;
            integerPart = s;
        }
        int length;
        int grouping;
        StringBuffer result;
        char[] digits;
        int i;
        if ((grouping = (length = integerPart.length()) % 3) != 0) {
            result = new StringBuffer();
            digits = integerPart.toCharArray();
            result.append(integerPart.substring(0, grouping));
        } else {
            result = new StringBuffer();
            digits = integerPart.toCharArray();
            result.append(integerPart.substring(0, 3));
            grouping = 3;

        }
        for (i = 0; grouping < length; grouping++) {
            if (i % 3 == 0) {
                result.append(',');
            }
            result.append(digits[grouping]);
            i++;
        }
        if (decimalPart != null) {
            result.append(decimalPart);
        }
        if (negative) {
            return new StringBuffer().append("-").append(result.toString()).toString();
        } else {
            return result.toString();
        }
    }
}
