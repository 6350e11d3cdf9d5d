/*
 * Builds the result page shown after a tool finishes. The type from the intent picks the toolbar
 * title and the result text, and an optional freed-size string replaces that text. The list below
 * offers cards for other tools. CardAdapter receives the header, the cards and a placeholder at
 * row 1, and it sends card clicks back to onCardClick, which opens the chosen tool and closes this
 * page. initData also records the first completion in shared preferences.
 */
package com.quameza.app.main.result;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.CardItem;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个工具最后的结果页：头部显示结果（清理类显示释放的大小），下面是打开其他工具的卡片，
 * 第二行是 native_result 广告位。type 与 CourseAnimActivity 的类型号相同。
 */
public class CompletePageActivity extends BaseActivity implements CardAdapter.OnCardClickListener {
    /** 各类型的标题，下标是类型号 */
    public static final int[] TITLES = {R.string.clean_text, R.string.boost_text, R.string.cooler_text,
            R.string.battery_saver_text, R.string.deep_clean_text, R.string.deep_boost_text,
            R.string.wechat, R.string.video_clean_text, R.string.download_clean};
    /** 卡片推荐的工具及其图标 */
    public static final int[] CARD_TYPES = {0, 1, 2, 3};
    /**
     * CARD_TYPES, CARD_ICONS and the complete_card_title and complete_card_content arrays are read
     * by the same index, so they must keep the same order and length.
     */
    public static final int[] CARD_ICONS = {R.drawable.icon_lajihuancun, R.drawable.icon_2lan,
            R.drawable.icon_saomiaowancheng, R.drawable.icon_security};

    public MyToolbar mMyToolbar;
    public RecyclerView mRecyclerView;
    public TextView mTvResult;
    public int type;
    public String memorySize;
    public CardAdapter adapter;

    public static void start(Activity activity, int type) {
        start(activity, type, null);
    }

    /**
     * A null memorySize is still put as an extra and reads back as null, which selects the plain
     * result text.
     */
    public static void start(Activity activity, int type, String memorySize) {
        Intent intent = new Intent(activity, CompletePageActivity.class);
        intent.putExtra("course_anim_type", type);
        intent.putExtra("clean_memory_size", memorySize);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_page;
    }

    @Override
    public void initData() {
        setStatusBarColor(R.color.blueMain);
        // type indexes both TITLES and the complete_result_text array, so it must fall within
        // both. It defaults to 0 when missing.
        type = getIntent().getIntExtra("course_anim_type", 0);
        memorySize = getIntent().getStringExtra("clean_memory_size");
        // 第一次完成清理后，回到首页时提示一次应用锁/杀毒（HomeActivity 读到 1 时显示，之后写 2）
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only a stored value of 0 is changed, so a later value such as 2 is never reset to 1.
        if (prefs.getInt("app_lock_clean_show", 0) == 0) {
            prefs.edit().putInt("app_lock_clean_show", 1).apply();
        }
        mMyToolbar = findViewById(R.id.my_toolbar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mMyToolbar.setTitle(getString(TITLES[type]));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        View header = getLayoutInflater().inflate(R.layout.layout_complete_head, mRecyclerView, false);
        mTvResult = header.findViewById(R.id.tv_result);
        // 清理类带了释放的大小就显示它，否则显示该类型的结果文字。
        mTvResult.setText(memorySize != null ? getString(R.string.complete_freed_size, memorySize)
                : getResources().getStringArray(R.array.complete_result_text)[type]);

        // 卡片只推荐其他、且冷却时间内没用过的工具。
        String[] titles = getResources().getStringArray(R.array.complete_card_title);
        String[] contents = getResources().getStringArray(R.array.complete_card_content);
        List<CardItem> items = new ArrayList<>();
        for (int i = 0; i < CARD_TYPES.length; i++) {
            // For example, with type 1 the candidates are cards 0, 2 and 3. Each is kept only if
            // isRecentlyCleaned returns false for it.
            if (CARD_TYPES[i] != type && !isRecentlyCleaned(CARD_TYPES[i])) {
                items.add(new CardItem(CARD_TYPES[i], CARD_ICONS[i], R.drawable.bg_card_icon,
                        ContextCompat.getColor(this, R.color.blueMain), titles[i], contents[i],
                        getString(R.string.complete_card_button)));
            }
        }
        adapter = new CardAdapter(items, this, this);
        adapter.setOnCardClickListener(this);
        adapter.addHeader(header);
        // Placed at position 1, directly under the header that addHeader added first.
        adapter.insertPlaceholder(1);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCardClick(int cardType) {
        // Card 0 opens junk clean and card 1 opens boost. Cards 2 and 3 run CourseAnimActivity
        // with that number as its type.
        if (cardType == 0) {
            JunkCleanActivity.start(this);
        } else if (cardType == 1) {
            openActivity(BoostActivity.class);
        } else {
            CourseAnimActivity.startCourseAnim(this, cardType);
        }
        // The page finishes after any card click, so back does not return to it.
        finish();
    }

    @Override
    public void onDestroy() {
        // adapter is only set in initData, hence the null check before releasing the ad.
        if (adapter != null) {
            adapter.releaseAd();
        }
        super.onDestroy();
    }
}
