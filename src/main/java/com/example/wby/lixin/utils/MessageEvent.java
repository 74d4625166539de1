/*
 * An immutable EventBus payload pairing a message with a value, both set once at construction.
 */
package com.example.wby.lixin.utils;

/**
 * description:EventBus消息：一段说明和它带的值。
 */
public class MessageEvent {
    private final String message;
    private final String value;

    public MessageEvent(String message, String value) {
        this.message = message;
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }
}
