// Stand-in for MagicIndicator 1.7.0 (hackware1993, JitPack only, not served): only the members the app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import core.PagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A thin line along the bottom with a small triangle under the current title, following the
 * page scroll, placed by the titles' positions that the navigator provides.
 */
public class TriangularPagerIndicator extends View implements PagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float lineHeight;
    private final float triangleWidth;
    private final float triangleHeight;
    private List<Rect> positions = new ArrayList<>();
    private int position;
    private float offset;

    public TriangularPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 1 * density;
        triangleWidth = 14 * density;
        triangleHeight = 7 * density;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        this.positions = positions;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = positions.size();
        if (count == 0) {
            return;
        }
        float from = positions.get(Math.min(position, count - 1)).exactCenterX();
        float to = positions.get(Math.min(position + 1, count - 1)).exactCenterX();
        float centerX = from + (to - from) * offset;
        float bottom = getHeight() - lineHeight;
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        path.reset();
        path.moveTo(centerX - triangleWidth / 2, bottom);
        path.lineTo(centerX + triangleWidth / 2, bottom);
        path.lineTo(centerX, bottom - triangleHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
