package unnamed;

/**
 * Works out an amount at 85 per count and a 2.5% fee on the remaining limit, and formats them in
 * two number styles.
 */
public final class Counter {

    private long count;
    private long amount;
    private double fee;
    private long spent;
    private long limit;

    public final void setCount(long newCount) {
        count = newCount;
    }

    public final void setSpent(long newSpent) {
        spent = newSpent;
    }

    public final void setLimit(long lim) {
        limit = lim;
    }

    /**
     * Call this after the setters; the text methods only read the stored results. For example,
     * count 10 gives an amount of 850. With limit 2000 and spent 500, the remaining 1500 is more
     * than 850, so the fee is 1500 * 0.025 = 37.5.
     */
    public final void recalculate() {
        amount = count * 85L;
        if (amount < limit - spent) {
            fee = (limit - spent) * 0.025;
        } else {
            fee = 0.0;
        }
    }

    public final String feeText() {
        // Double.toString may give exponent notation for large or small values, and the grouping
        // would then run through the exponent text.
        return groupWithCommas(Double.toString(fee));
    }

    public final String amountText() {
        return groupWithCommas(Long.toString(amount));
    }

    public final String remainingText() {
        return groupWithCommas(Long.toString(limit - spent));
    }

    public final String feeTextLocalized() {
        return groupWithDots(Double.toString(fee));
    }

    public final String amountTextLocalized() {
        return groupWithDots(Long.toString(amount));
    }

    public final String remainingTextLocalized() {
        return groupWithDots(Long.toString(limit - spent));
    }

    // groups thousands with '.' and uses ',' as the decimal separator
    private static String groupWithDots(String s) {
        boolean negative = false;
        if (s.indexOf("-") != -1) {
            negative = true;
            s = s.substring(1);
        }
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
        // The first group takes length % 3 digits, or 3 when that is 0. Each later group of three
        // gets a separator in front. An empty integer part would fail at substring(0, 3).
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
