/*
 * init has an empty body, so a call has no effect.
 */
package app.core;

/**
 * 华为机型的通知权限适配入口。其他机型没有要做的事，调用方在初始化时调一次即可。
 */
public class HuaWeiPermission {

    public static void init() {
    }
}
