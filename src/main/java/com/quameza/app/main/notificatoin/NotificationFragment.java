/*
 * Shows the device's active status-bar notifications in a list that NotificationCleaner keeps
 * current through a NotificationListener, and lets the user open, dismiss or clear them.
 * onViewCreated looks up the views, swaps in a fresh listener and builds the adapter. onStart
 * re-checks notification access, switches between the list, the empty view and the access guide,
 * and asks the cleaner to refresh. The listener's first onActiveNotifications call fills the
 * adapter once, and later posts and removals arrive through onNotificationChanged, which edits the
 * adapter's list in place. A data observer then updates the empty view and scrolls to new rows,
 * while each row loads its icon through an AsyncIconLoader.
 */
package com.quameza.app.main.notificatoin;

import app.core.Analytics;
import app.core.AppContextHolder;
import app.core.AppFlags;
import app.core.AppIconProvider;
import app.core.AsyncIconLoader;
import app.core.AsyncTaskCallback;
import app.core.CollectionUtils;
import app.core.DensityUtils;
import app.core.NotificationPermissionChecker;
import app.core.NotificationCleaner;
import app.core.NotificationListener;
import app.core.PermissionRequester;
import app.core.ServiceLocator;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.service.notification.StatusBarNotification;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.base.BaseFragment;
import com.quameza.app.main.base.adapter.DividerDecor;
import com.onetap.clean.guarder.R;

import java.util.List;

/**
 * Lists the current status-bar notifications from NotificationCleaner, or shows a guide to grant
 * notification access when it is missing. The listener added in onViewCreated is removed in
 * onDestroy, or when a recreated view adds its own.
 */
public class NotificationFragment extends BaseFragment {

    /**
     * Set in onAttach. The permission check, the LinearLayoutManager and the AppIconProvider
     * fallback use it.
     */
    public Context context;
    public RecyclerView recyclerView;
    public NotificationAdapter adapter;
    public Group emptyGroup;
    public LinearLayout guideLayout;
    public View guideView;
    /**
     * Obtained in onViewCreated. It stays null until then, which is why every use checks it first.
     */
    public NotificationCleaner cleaner;
    /**
     * The exact instance passed to addListener, kept so that removeListener can be given the same
     * object later.
     */
    public NotificationListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cleaner != null) {
            cleaner.removeListener(listener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Access can change while the user is in settings, so visibility is recomputed on every
        // start. When granted, the empty group shows while the list has no rows; otherwise the
        // guide replaces it.
        boolean granted = NotificationPermissionChecker.isGranted(context);
        // adapter and the view fields are assigned in onViewCreated, so this relies on onStart
        // running after the view exists. Before the first load the adapter's list is null and
        // getItemCount returns 0, so the empty group shows.
        emptyGroup.setVisibility(granted && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        guideLayout.setVisibility(granted ? View.GONE : View.VISIBLE);
        guideView.setVisibility(granted ? View.GONE : View.VISIBLE);

        // A refresh is requested only when access is granted and a cleaner was obtained.
        if (granted && cleaner != null) {
            cleaner.refreshNotifications();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        emptyGroup = view.findViewById(R.id.group);
        guideLayout = view.findViewById(R.id.ll_guide);
        TextView actionView = view.findViewById(R.id.tv_action);
        guideView = view.findViewById(R.id.view_guide);

        // A recreated view first removes the listener that the earlier view added.
        if (cleaner != null) {
            cleaner.removeListener(listener);
        }
        // The cleaner comes from AppContextHolder each time the view is created. The removal above
        // uses the previous cleaner and listener pair.
        cleaner = AppContextHolder.getInstance().get(NotificationCleaner.class);
        listener = new NotificationListener() {
            @Override
            public void onActiveNotifications(final List<StatusBarNotification> notifications) {
                // A null list is ignored and the adapter keeps whatever it holds.
                if (notifications == null) {
                    return;
                }

                // getActivity() returns null once the fragment is detached, so a late callback is
                // dropped rather than posted.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // Adapter and RecyclerView updates must run on the UI thread, and this callback
                // gives no guarantee of which thread it runs on.
                activity.runOnUiThread(() -> {
                    // Only fill the list on the first load
                    if (adapter.notifications == null) {
                        // The adapter keeps this same list object, and onNotificationChanged later
                        // adds, replaces and removes entries on it directly. The list must
                        // therefore be mutable.
                        adapter.setNotifications(notifications);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNotificationChanged(StatusBarNotification notification, boolean isPost) {
                // Changes that arrive before the first onActiveNotifications load find a null list
                // and are dropped.
                List<StatusBarNotification> notifications = adapter.notifications;
                if (notifications == null) {
                    return;
                }

                // 是否需要移除
                if (!isPost) {
                    // Matching uses the key, which is unique per notification. A removal with no
                    // match does nothing.
                    int index = -1;
                    for (int i = 0; i < notifications.size(); i++) {
                        if (notifications.get(i).getKey().equals(notification.getKey())) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        notifications.remove(index);
                        // notifyItemRemoved alone does not reach the observer's onChanged. The
                        // following notifyDataSetChanged is what makes the empty group reappear
                        // when the last row goes.
                        adapter.notifyItemRemoved(index);
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

                // A new key goes to the top at index 0. A known key is replaced in place and keeps
                // its position.
                int index = findIndexByKey(notifications, notification.getKey());
                if (index < 0) {
                    // Example: the list is [A, B] and C is posted, giving [C, A, B].
                    // notifyItemInserted(0) makes the observer scroll to row 0. A later post for
                    // B's key replaces the entry at index 2.
                    notifications.add(0, notification);
                    adapter.notifyItemInserted(0);
                    adapter.notifyDataSetChanged();
                } else {
                    notifications.set(index, notification);
                    adapter.notifyItemChanged(index);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // Registered before the adapter below is created, so the listener's callbacks read the
        // adapter field at the time they run.
        cleaner.addListener(listener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotificationAdapter();
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every change ends in notifyDataSetChanged: the empty text shows only without rows.
                emptyGroup.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // 下拉当前新增通知
                recyclerView.smoothScrollToPosition(positionStart);
            }
        });
        Context appContext = AppContextHolder.getContext();
        // The divider is 0.5 dp tall, starts 76 dp from the left edge and runs to the right edge.
        int dividerHeight = DensityUtils.dpToPx(appContext, 0.5f);
        int dividerMarginLeft = DensityUtils.dpToPx(appContext, 76f);
        float dividerMarginRight = 0f;
        recyclerView.addItemDecoration(new DividerDecor(dividerHeight, dividerMarginLeft, dividerMarginRight, ContextCompat.getColor(appContext, R.color.colorDivider)));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Example: with 5 rows, position 4 gets a 100 dp bottom offset and positions 0 to
                // 3 get none.
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                boolean last = false;
                if (adapter != null) {
                    int count = adapter.getItemCount();
                    last = position == count - 1;
                }
                // Extra space below the last item
                outRect.set(0, 0, 0, last ? DensityUtils.dpToPx(view.getContext(), 100f) : 0);
            }
        });

        view.findViewById(R.id.tv_clean).setOnClickListener(v -> {
            if (cleaner != null) {
                Analytics.track("notification", "button_click", null);
                // Only dismissAll is called here. Whether rows then leave the list depends on the
                // change callbacks the cleaner sends.
                cleaner.dismissAll();
            }
        });

        view.findViewById(R.id.iv_finish).setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });

        // The settings page opens and AppFlags.permissionRequested is set only when a cleaner
        // exists. The PermissionRequester call still runs while the fragment is attached to an
        // activity.
        actionView.setOnClickListener(v -> {
            if (cleaner != null) {
                cleaner.openNotificationSettings(getActivity());
                AppFlags.permissionRequested = true;
            }

            if (getActivity() == null) {
                return;
            }

            // getActivity() is called again because it can be null after the settings page was
            // opened.
            PermissionRequester.request(getActivity(), 273);
        });
    }

    /**
     * Returns the index of the first entry whose getKey() equals key, or -1 for a null list or no
     * match.
     */
    public final int findIndexByKey(List<StatusBarNotification> notifications, String key) {
        if (notifications == null) {
            return -1;
        }

        int idx = -1;
        for (int i = 0; i < notifications.size(); i++) {
            // key must not be null, because equals is called on it.
            if (key.equals(notifications.get(i).getKey())) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    public class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {

        /**
         * Null until the first onActiveNotifications load. It is the same list that the listener
         * edits in place.
         */
        public List<StatusBarNotification> notifications;
        /**
         * Fetched from ServiceLocator and shared by every row's icon load.
         */
        public AsyncIconLoader iconLoader;

        public NotificationAdapter() {
            iconLoader = ServiceLocator.getInstance().get(AsyncIconLoader.class);
        }

        @Override
        public int getItemCount() {
            return notifications == null ? 0 : notifications.size();
        }

        public void setNotifications(List<StatusBarNotification> notifications) {
            this.notifications = notifications;
        }

        @NonNull
        @Override
        public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
            // An empty or null list binds nothing.
            if (CollectionUtils.isEmpty(notifications)) {
                return;
            }

            // A position past the end of the list leaves the holder showing whatever it was bound
            // to before.
            if (position > notifications.size() - 1) {
                return;
            }

            final StatusBarNotification notification = notifications.get(position);
            final Bundle extras = notification.getNotification().extras;
            // Either extra may be absent. setText(null) then shows empty text.
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence subTitle = extras.getCharSequence(Notification.EXTRA_TEXT);
            // The content intent is read at bind time, so the click handler uses the notification
            // as it was when this row was bound.
            final PendingIntent intent = notification.getNotification().contentIntent;

            loadIcon(holder.iconView, extras, notification);
            holder.titleView.setText(title);
            holder.subtitleView.setText(subTitle);

            long postTime = notification.getPostTime();
            // FORMAT_SHOW_TIME gives only the time of day, with no date.
            String time = DateUtils.formatDateTime(AppContextHolder.getContext(), postTime, DateUtils.FORMAT_SHOW_TIME);
            holder.timeView.setText(time);
            holder.itemView.setOnClickListener(v -> {
                // send() and the dismissal share one try block. If the intent was cancelled, the
                // CanceledException skips dismissNotification and the notification stays.
                try {
                    if (intent != null) {
                        intent.send();
                    }

                    if (cleaner != null) {
                        cleaner.dismissNotification(notification.getKey());
                    }
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * doInBackground picks an icon away from the UI thread and onComplete applies it. Sources
         * are tried in order: large icon, big large icon, small icon from the posting app's
         * resources, then AppIconProvider's icon for the package. The view shows no icon until
         * then, and a load that returns after the view was bound to another notification is dropped.
         */
        public final void loadIcon(final ImageView imageView, final Bundle extras, final StatusBarNotification notification) {
            // onComplete compares this tag by reference. A re-bind with a newer
            // StatusBarNotification for the same key, after notifications.set, also drops the
            // older load. Clearing the image and background stops a recycled row from showing its
            // previous icon meanwhile.
            imageView.setTag(notification);
            imageView.setImageDrawable(null);
            imageView.setBackground(null);
            iconLoader.execute(new AsyncTaskCallback() {

                // Written in doInBackground and read in onComplete.
                Drawable iconDrawable;
                Bitmap bitmap;

                @Override
                public void doInBackground() {
                    String pkgName = notification.getPackageName();
                    // The small icon is a resource id inside the posting app, not inside this one.
                    int iconId = extras.getInt(Notification.EXTRA_SMALL_ICON);

                    try {
                        // If the extra holds something other than a Bitmap, the cast throws. The
                        // exception is caught and bitmap stays null, so the next source is tried.
                        bitmap = (Bitmap) extras.get(Notification.EXTRA_LARGE_ICON);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (bitmap == null) {
                        try {
                            bitmap = (Bitmap) extras.get(Notification.EXTRA_LARGE_ICON_BIG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (bitmap == null) {
                        iconDrawable = loadAppIcon(pkgName, iconId);
                    }

                    // The app icon is the last fallback, when neither a bitmap nor a drawable
                    // was found.
                    if (iconDrawable == null && bitmap == null) {
                        iconDrawable = AppIconProvider.getAppIcon(context, pkgName);
                    }
                }

                @Override
                public void onMessage(Message message) {
                }

                @Override
                public void onComplete() {
                    if (imageView.getTag() != notification) {
                        return;
                    }
                    // A drawable wins when both could be set. It is centered on a rounded tile
                    // coloured by the notification, while a bitmap is stretched to fill the view.
                    if (iconDrawable != null) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageDrawable(iconDrawable);
                        imageView.setBackground(createBackground(notification.getNotification().color));
                    } else if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            });
        }

        /**
         * Resolves iconId against the posting package's own resources. An uninstalled package or a
         * missing or zero id throws, and that ends in null.
         */
        public Drawable loadAppIcon(String pkgName, int iconId) {
            try {
                Context appContext = AppContextHolder.getContext();
                PackageManager pkgManager = appContext.getPackageManager();
                Resources pkgRes = pkgManager.getResourcesForApplication(pkgName);
                return pkgRes.getDrawable(iconId);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * 5 dp rounded corners. A notification whose color equals Notification.COLOR_DEFAULT gets
         * a gray tile instead of its own colour.
         */
        public final Drawable createBackground(int noticeColor) {
            Context context = AppContextHolder.getContext();
            float cornerRadius = DensityUtils.dpToPx(context, 5f);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(cornerRadius);
            drawable.setColor(noticeColor == Notification.COLOR_DEFAULT ? Color.GRAY : noticeColor);
            return drawable;
        }
    }

    /**
     * Looks up the four row views once per inflated item so that binding does not search the tree
     * again.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView timeView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_sub);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
