/*
 * Accepts an 18-character resident ID only when its shape, its embedded birth date and its final
 * check character all pass.
 */
package com.example.wby.lixin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description:18位居民身份证号的校验：出生日期与校验码。
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValid(String id) {
        // The pattern requires 17 digits, the first not zero, followed by a digit or X/x.
        if (id == null || !id.matches("[1-9]\\d{16}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19900230 instead of rolling them over, and a
        // birth date after today is also refused.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, taken mod 11, indexes CHECK_CODES. For example,
        // a sum of 24 leaves 2, so the last character must be X, and lowercase x also passes.
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
