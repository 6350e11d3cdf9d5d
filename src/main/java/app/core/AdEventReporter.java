/*
 * Static helpers shared by the providers. buildEvent gathers the slot key, ad id, request id, ad
 * type and action into one JSON object, and report forwards it to Analytics under the SDK's
 * category. renderView places an ad view into its container.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * Builds and sends the ad events (request, get, loaded, failed, render_fail, impression, clicked,
 * complete, show) of every provider, and attaches ad views to their containers.
 */
public final class AdEventReporter {
    public static JSONObject buildEvent(String key, String codeId, String requestId, String adType, String action) {
        JSONObject event = new JSONObject();
        JsonUtil.put(event, "key", key);
        JsonUtil.put(event, "code_id", codeId);
        JsonUtil.put(event, "request_id", requestId);
        JsonUtil.put(event, "ad_type", adType);
        JsonUtil.put(event, "action", action);
        return event;
    }

    /** Into the app's statistics, as category "ad_" + sdk. */
    public static void report(String sdk, JSONObject event) {
        // The action is read back from the event's "action" field, so an event not built by
        // buildEvent needs that field.
        Analytics.logEvent("ad_" + sdk, event.optString("action"), event);
    }

    /** The holder's ad was handed to the user (shown or attached). */
    public static void reportShown(AdHolder holder) {
        AdManager.Slot slot = holder.config;
        report(slot.sdk, buildEvent(slot.key, slot.id, holder.requestId, slot.type, "show"));
    }

    /**
     * Puts view into container as its only child; false for a missing view or container. oneShot
     * tells whether the show was already reported; attaching is the same either way.
     */
    public static boolean renderView(View view, ViewGroup container, boolean oneShot) {
        if (view == null || container == null) {
            return false;
        }
        // A view still attached elsewhere is detached first, because addView throws
        // IllegalStateException for a child that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clearing the container first keeps the ad as its only child when the container is reused
        // for a newer ad.
        container.removeAllViews();
        container.addView(view);
        return true;
    }
}
