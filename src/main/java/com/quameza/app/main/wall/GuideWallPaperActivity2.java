/*
 * Shows the second wallpaper guide page, where the user picks one of four wallpapers: the setter's
 * default bitmap and three drawables stretched to the screen size.
 * GuideWallPaperActivity2_ViewBinding fills the view fields and sends taps on the back icon and
 * action button to onViewClicked. beginSetup then gathers the views into parallel arrays indexed 0
 * to 3 and preselects the first tile. Tapping a tile highlights it and passes its bitmap to the
 * WallpaperSetter. The action button starts apply, and the page stays open after a success toast.
 */
package com.quameza.app.main.wall;

import app.core.DensityUtils;
import app.core.GuideStats;
import app.core.ServiceManager;
import app.core.WallpaperListener;
import app.core.WallpaperSetter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quameza.app.main.HomeActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.view.RoundImageView;
import com.onetap.clean.guarder.R;

/**
 * 壁纸设置引导页面2
 */
public class GuideWallPaperActivity2 extends BaseActivity {


    public ImageView ivBack;
    public RoundImageView iv1;
    public RoundImageView iv2;
    public RoundImageView iv3;
    public RoundImageView iv4;
    public Button btAction;
    public ImageView ivSelect1;
    public RelativeLayout rl1;
    public ImageView ivSelect2;
    public RelativeLayout rl2;
    public ImageView ivSelect3;
    public RelativeLayout rl3;
    public ImageView ivSelect4;
    public RelativeLayout rl4;

    /**
     * These four arrays are parallel, so one index means the same tile in each. They are built in
     * beginSetup and stay null before that.
     */
    public RelativeLayout[] rlWallpapers;
    public ImageView[] ivWallpapers;
    public ImageView[] ivSelects;
    public Bitmap[] wallpaperBitmaps;

    /**
     * Holds the index (0 to 3) last passed to selectWallpaper. It is only reported to GuideStats.
     */
    public int selected = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_wallpaper2;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void initData() {
        GuideStats.logShown();
        beginSetup();
    }

    /**
     * Clears the highlight and check mark on every tile first, so exactly one tile ends up marked.
     * i must be 0 to 3, or the array access throws.
     */
    public final void selectWallpaper(int i) {
        for (int selectIndex = 0; selectIndex < rlWallpapers.length; selectIndex++) {
            rlWallpapers[selectIndex].setBackground(null);
            ivSelects[selectIndex].setVisibility(View.GONE);
        }
        rlWallpapers[i].setBackgroundResource(R.drawable.bg_wallpaper_select);
        ivSelects[i].setVisibility(View.VISIBLE);
        wallpaperSetter.setBitmap(wallpaperBitmaps[i]);
        selected = i;
    }

    public WallpaperSetter wallpaperSetter;
    public WallpaperListener wallpaperListener;

    private void beginSetup() {
        wallpaperSetter = ServiceManager.getInstance().getService(WallpaperSetter.class);
        wallpaperListener = success -> {
            if (success) {
                try {
                    Toast.makeText(this, "设置成功", Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                }
            }
        };
        wallpaperSetter.addListener(wallpaperListener);
        // Both HomeActivity and this page are given to the setter as targets before any bitmap is
        // chosen.
        wallpaperSetter.setTargets(HomeActivity.class, GuideWallPaperActivity2.class);

        rlWallpapers = new RelativeLayout[]{rl1, rl2, rl3, rl4};
        ivWallpapers = new ImageView[]{iv1, iv2, iv3, iv4};
        ivSelects = new ImageView[]{ivSelect1, ivSelect2, ivSelect3, ivSelect4};
        // Slot 0 uses the setter's default bitmap without scaling, and slots 1 to 3 are decoded
        // and stretched to screen size.
        wallpaperBitmaps = new Bitmap[]{
                wallpaperSetter.getDefaultBitmap(),
                scaleToScreen(BitmapFactory.decodeResource(getResources(), R.drawable.bg_wallpaper1)),
                scaleToScreen(BitmapFactory.decodeResource(getResources(), R.drawable.bg_wallpaper2)),
                scaleToScreen(BitmapFactory.decodeResource(getResources(), R.drawable.bg_wallpaper3))
        };
        for (int i = 0; i < ivWallpapers.length; i++) {
            ViewGroup.LayoutParams layoutParams = rlWallpapers[i].getLayoutParams();
            // Each tile's width comes from its laid-out height at a 1080:1920 ratio. For example,
            // a height of 480 px gives 480 * 1080 / 1920 = 270 px, truncated by integer division.
            layoutParams.width = layoutParams.height * 1080 / 1920;
            rlWallpapers[i].setLayoutParams(layoutParams);
            ivWallpapers[i].setImageBitmap(wallpaperBitmaps[i]);
            // The copy gives the click lambda an effectively final index for this tile.
            final int index = i;
            ivWallpapers[i].setOnClickListener((view) -> selectWallpaper(index));
        }
        // Preselecting tile 0 hands the setter a bitmap before the user taps anything.
        selectWallpaper(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wallpaperSetter != null) {
            wallpaperSetter.removeListener(wallpaperListener);
        }
    }

    /**
     * Called by the view binding for the back icon and the action button only.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                GuideStats.logNext();
                finish();
                break;
            case R.id.bt_action:
                GuideStats.logConfirm(selected);
                // Every confirm passes index 0 to the setter, while the chosen tile index goes
                // only to the stats log.
                wallpaperSetter.setIndex(0);
                wallpaperSetter.apply(this);
                break;
        }
    }

    /**
     * Stretches the bitmap to the full screen width and height without keeping its aspect ratio,
     * with filtering on.
     */
    public final Bitmap scaleToScreen(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap,
                DensityUtils.getScreenWidth(this),
                DensityUtils.getScreenHeight(this),
                true);
    }
}
