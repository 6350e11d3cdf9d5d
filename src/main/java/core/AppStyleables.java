package core;

import com.onetap.clean.guarder.R;

/**
 * 自定义控件读取的属性数组。
 */
public class AppStyleables {
    /**
     * SettingView 的属性：下标 0 是图标（reference），下标 1 是标题（string）。
     */
    public static final int[] SettingView = R.styleable.SettingView;
}
