package com.example.wby.lixin.view.decorator;

/**
 * Holder of the repayment calendar's day decorators; the calendar screen keeps one and calls
 * nothing on it.
 */
public class DateDecorators {
}
