package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The app's live wallpaper: draws the picture WallpaperSetter saved, scaled to fill the screen.
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new PictureEngine();
    }

    private class PictureEngine extends Engine {
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            if (!isPreview()) {
                ServiceManager.getInstance().get(WallpaperSetter.class).onWallpaperStarted();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        private void draw(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                Bitmap picture = BitmapFactory.decodeFile(WallpaperSetter.getPictureFile(LiveWallpaperService.this).getPath());
                if (picture == null) {
                    canvas.drawColor(Color.BLACK);
                } else {
                    // 按比例铺满，居中裁掉多出的部分
                    float scale = Math.max(canvas.getWidth() / (float) picture.getWidth(),
                            canvas.getHeight() / (float) picture.getHeight());
                    int w = (int) (canvas.getWidth() / scale);
                    int h = (int) (canvas.getHeight() / scale);
                    int left = (picture.getWidth() - w) / 2;
                    int top = (picture.getHeight() - h) / 2;
                    canvas.drawBitmap(picture, new Rect(left, top, left + w, top + h),
                            new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                }
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
