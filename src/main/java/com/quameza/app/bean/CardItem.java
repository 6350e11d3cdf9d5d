/*
 * Value object filled once by its constructor and read through getters. The fields are public as
 * well, so callers can also read or change them directly.
 */
package com.quameza.app.bean;

/**
 * 结果页的一张卡片：推荐的另一个工具。type 是工具的类型号（同 CourseAnimActivity）。
 */
public class CardItem {
    public int type;
    public int iconRes;
    public int bgRes;
    public int textColor;
    public String title;
    public String content;
    public String executeString;

    /**
     * Arguments are stored as given with no null checks, so each getter returns exactly what was
     * passed in.
     */
    public CardItem(int type, int iconRes, int bgRes, int textColor, String title, String content,
                    String executeString) {
        this.type = type;
        this.iconRes = iconRes;
        this.bgRes = bgRes;
        this.textColor = textColor;
        this.title = title;
        this.content = content;
        this.executeString = executeString;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getBgRes() {
        return bgRes;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExecuteString() {
        return executeString;
    }
}
