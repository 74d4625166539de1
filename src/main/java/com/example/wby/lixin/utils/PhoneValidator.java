package com.example.wby.lixin.utils;

/**
 * description:手机号和姓名的校验。
 */
public class PhoneValidator {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A real name: two to fifteen Chinese characters, "·" allowed between them. */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]");
    }
}
