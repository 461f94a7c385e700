/*
 * Parses a run of decimal digit characters into a BigInteger, with the sign supplied separately by
 * the caller. Runs of up to 18 digits are accumulated in a long, eight digits at a time. Longer
 * runs strip leading zeros, build a table of shifted powers and hand the digits to a divide-style
 * digit parser.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class BigIntegerParser extends NumberParserBase {
    public static BigInteger parseBigInteger(CharSequence self, int fromIndex, int toIndex, boolean isNegative) {
        BigInteger result;
        // Eighteen decimal digits always fit in a long (below about 9.22e18), so only longer spans
        // need BigInteger arithmetic.
        if (toIndex - fromIndex > 18) {
            int len = fromIndex;
            // Skip leading zeros
            while (len < toIndex && self.charAt(len) == '0') len++;
            // The length limit is checked after the leading zeros have been skipped, so the zeros
            // do not count against it.
            if (toIndex - len > 646456993) throw new NumberFormatException("value exceeds limits");
            BigInteger firstPower = BigPowers.FIRST_POWER;
            TreeMap cache = new TreeMap();
            cache.put(0, BigInteger.valueOf(5));
            cache.put(16, BigPowers.POWER_16);
            BigPowers.fillPowers(cache, len, toIndex);
            Set<Map.Entry> baseSet = (Set<Map.Entry>) cache.entrySet();
            // Each cached value is multiplied by two raised to its key, through a left shift,
            // before the table is used for parsing.
            for (Map.Entry entry : baseSet) {
                entry.setValue(((BigInteger) entry.getValue()).shiftLeft(((Number) entry.getKey()).intValue()));
            }
            BigInteger result2 = ErrorLogger2.parseDigits(self, len, toIndex, cache);
            result = isNegative ? result2.negate() : result2;
        } else {
            int to = toIndex;
            int startIndex = fromIndex;
            int macroIndex = startIndex;
            // The first chunk takes the leftover digits so the rest come in groups of eight
            int end = startIndex + ((to - startIndex) & 7);
            long longValue = SupportUtils.parseDigitsUpTo8(self, macroIndex, end);
            boolean z = longValue >= 0;
            while (end < toIndex) {
                int i = SupportUtils.parseEightDigits(self, end);
                // A negative return from either digit helper marks a bad character. The flag is
                // combined rather than thrown immediately, so the whole span is scanned and a
                // single error is thrown at the end.
                z = z & (i >= 0);
                longValue = (longValue * 100000000) + i;
                end += 8;
            }
            if (z) {
                result = BigInteger.valueOf(isNegative ? -longValue : longValue);
            } else {
                throw new NumberFormatException("illegal syntax");
            }
        }
        return result;
    }
}
