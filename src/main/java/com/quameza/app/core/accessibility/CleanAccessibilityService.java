/*
 * Works as a two-step state machine over accessibility events, driven by the app that
 * ProcessManager reports as current. The first matching event clicks the stop button and records
 * the app in clicked. A later event clicks the confirm button, goes back and reports the app as
 * done. If the stop button is disabled, the app is reported done at once. Each step waits for a
 * window containing the expected text, so events from other screens are ignored.
 */
package com.quameza.app.core.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.core.AppContextHolder;
import app.core.ProcessInfo;
import app.core.ProcessManager;

/**
 * 深度加速用的无障碍服务：ProcessManager 打开某个应用的详情页后，点击“强行停止”，
 * 再点确认框的“确定”，返回并通知 ProcessManager 处理下一个。按钮已不可点时说明应用
 * 已经停止，直接跳过。
 */
public class CleanAccessibilityService extends AccessibilityService {
    private static final String[] STOP_TEXTS = {"强行停止", "强制停止", "结束运行", "Force stop"};
    private static final String[] CONFIRM_TEXTS = {"确定", "OK"};

    /**
     * 已点了“强行停止”、等待确认的应用。
     */
    private ProcessInfo clicked;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        ProcessManager processManager = AppContextHolder.getFactory().createInstance(ProcessManager.class);
        ProcessInfo current = processManager.getCurrent();
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (current == null || root == null) return;
        // Identity comparison: once ProcessManager moves on to another app, clicked no longer
        // matches, and the service starts again at the stop button.
        if (clicked != current) {
            // 只在当前应用的详情页上操作
            if (find(root, new String[]{current.getAppName()}) == null) return;
            AccessibilityNodeInfo stop = find(root, STOP_TEXTS);
            if (stop == null) return;
            if (stop.isEnabled()) {
                stop.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                clicked = current;
            } else {
                performGlobalAction(GLOBAL_ACTION_BACK);
                processManager.onStopped(current);
            }
        } else {
            AccessibilityNodeInfo confirm = find(root, CONFIRM_TEXTS);
            if (confirm == null) return;
            confirm.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            clicked = null;
            performGlobalAction(GLOBAL_ACTION_BACK);
            processManager.onStopped(current);
        }
    }

    /**
     * 深度优先找文字与 texts 之一相同的节点。
     */
    private static AccessibilityNodeInfo find(AccessibilityNodeInfo node, String[] texts) {
        if (node == null) return null;
        CharSequence text = node.getText();
        if (text != null) {
            for (String t : texts) {
                // Matches the whole text after trimming, ignoring case, so " OK " matches "OK" but
                // "OK, stop" does not. The first match in pre-order wins.
                if (t.equalsIgnoreCase(text.toString().trim())) return node;
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = find(node.getChild(i), texts);
            if (found != null) return found;
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
