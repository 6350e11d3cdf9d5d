/*
 * Bare data carrier with public fields, filled field by field by whoever saves a notification.
 */
package com.quameza.app.bean;

/**
 * 一条被拦截下来保存的通知。
 */
public class NotificationInfo {
    public long id;
    public String packageName;
    public String title;
    public String text;
    public long postTime;
}
