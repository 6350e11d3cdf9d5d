/*
 * Screen contract for CleanManager: startCountdown, then path and size updates, then showGroups
 * and finishAnimation once a current scan completes.
 */
package app.core;

import android.content.Context;

import com.quameza.app.bean.wechat.IWeChatGroupItem;

import java.util.List;

/**
 * 微信清理页面：CleanManager 在主线程回调这些方法。
 */
public interface CleanView {
    void startCountdown();

    void showPath(String path);

    void showSize(String size, String unit);

    void finishAnimation();

    void showGroups(List<IWeChatGroupItem> groups);

    void updateSizeText();

    void stopAnimation();

    Context getContext();
}
