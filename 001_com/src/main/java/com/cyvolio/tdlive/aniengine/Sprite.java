/*
 * Keeps a tree of sprites that an engine walks each frame. prepare loads bitmaps through an
 * IResourceLoader, advance counts frames and fires queued frame-animation steps, layout turns
 * string positions into a scaled translation matrix, drawTree paints each node, checkDead prunes
 * finished children, and dispatchTouch routes events children first. Frame animations are stepped
 * by polling rather than by a view's handler: DrawableCallback keeps each drawable's next step and
 * advance runs the ones that are due, so frames only progress while advance is called. layout must
 * run before drawTree and dispatchTouch, because both read the width, height and
 * drawTransformation it computes. Positions are held in unscaled units and multiplied by the
 * layout scale only when drawTransformation is built.
 */
package com.cyvolio.tdlive.aniengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.Callback;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.cyvolio.tdlive.aniengine.AniEngine.IResourceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Sprite {
    /** Draws the sprites' bounds too (for finding layout faults). */
    static boolean debugBounds = false;

    public boolean isDebugBounds() {
        return debugBounds;
    }

    /**
     * Gives the time in milliseconds that frame index stays on screen when a multi-frame drawable
     * is built; index counts from 0 in frame order.
     */
    public interface DurationGetter {
        public int getDuration(int index);
    }
    
    /**
     * Called from checkDead at most once per sprite, the first time isFinished returns true; right
     * after the call the sprite drops both of its listeners.
     */
    public interface OnDeadSpriteListener {
        /**在此回调内不要释放对象本身，框架内部会继续处理该对象*/
        public void onDeadSprite(Sprite sprite);
    }
    
    /**
     * Called from onTouch on ACTION_DOWN inside the sprite's mapped bounds; a set listener takes
     * the down event ahead of the drag handling of selected sprites.
     */
    public interface OnSpriteClickListener {
        public void onClick(Sprite sprite);
    }
    
    /**
     * Receives scheduling requests from drawables and keeps only the latest one per drawable;
     * run() fires those whose time has come, and invalidation requests are ignored.
     */
    static class DrawableCallback implements Callback {
        static class DrawableSchedule {
            Runnable runnable;
            long time;
        }
        /**
         * Keyed by drawable, so a new schedule from the same drawable replaces its previous one.
         */
        private HashMap<Drawable, DrawableSchedule> schedules = new HashMap<Drawable, DrawableSchedule>();
        
        public void run() {
            // Iterates over a copy of the keys because a fired runnable unschedules and
            // reschedules its own drawable, which changes the map during the loop.
            for (Drawable key : new ArrayList<Drawable>(schedules.keySet())) {
                DrawableSchedule val = schedules.get(key);
                // Times are compared on the uptimeMillis clock, the same clock AnimationDrawableEx
                // passes to scheduleSelf. Entries are not removed here; a runnable that neither
                // unschedules nor reschedules itself fires again on every run.
                if (val != null && SystemClock.uptimeMillis() >= val.time) {
                    val.runnable.run();
                }
            }
        }
        
        @Override
        public void invalidateDrawable(Drawable who) {
        }
        
        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            DrawableSchedule schedule = new DrawableSchedule();
            schedule.runnable = what;
            schedule.time = when;
            schedules.put(who, schedule);
        }
        
        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes whatever is scheduled for the drawable, whichever runnable is passed, so
            // unscheduleOldDrawable can pass null.
            schedules.remove(who);
        }
    }
    
    /**
     * Draws a bitmap stretched into its bounds. When built from a name, the bitmap is loaded
     * through the loader on first draw; it can also be clipped to a rounded rectangle.
     */
    static public class BitmapDrawableEx extends Drawable {
        private String resourceName;
        private IResourceLoader loader;
        private Bitmap bitmap;
        private Paint paint = new Paint();
        private float roundX, roundY;
        private int loadAttempts = 0; //加载资源尝试次数
        
        public BitmapDrawableEx(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
        
        public BitmapDrawableEx(IResourceLoader loader, String resName) {
            this.loader = loader;
            this.resourceName = resName;
            this.paint.setAntiAlias(true);
        }
        
        public void setXfermode(Xfermode mode) {
            paint.setXfermode(mode);
        }
        
        public void makeRound(float rx, float ry) {
            roundX = rx;
            roundY = ry;
        }
        
        @Override
        public void draw(Canvas canvas) {
            // Loads at most once: after one attempt loadAttempts is 1, so a resource that fails to
            // load is not asked for again and the drawable then draws nothing. Drawables built
            // from a bitmap have no loader and never load.
            if ((bitmap == null || bitmap.isRecycled()) && resourceName != null && loader != null && loadAttempts <= 0) {
                bitmap = loader.load(resourceName);
                loadAttempts ++;
            }
            
            if (bitmap != null) {
                Rect bounds = getBounds();
                // A zero radius on either axis means no rounding, and the whole bitmap is scaled
                // into the bounds.
                if (roundX == 0 || roundY == 0) {
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                } else {
                    // Rounding draws into an offscreen layer: an opaque rounded rect marks the
                    // area to keep, then the bitmap is drawn with SRC_IN so only its pixels over
                    // that shape remain, and restoring the layer puts the result on the canvas.
                    int layerId = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, paint, Canvas.ALL_SAVE_FLAG);
                    int oldColor = paint.getColor();
                    paint.setColor(0x00000000);
                    
                    canvas.drawRect(bounds, paint);
                    
                    float rx = roundX;
                    // A radius of -1 means half the size; with both radii -1 a 200 by 200 bitmap
                    // becomes a circle of radius 100, and a 200 by 100 one a pill shape.
                    if (rx == -1) {
                        rx = bounds.width() / 2.0f;
                    }
                    float ry = roundY;
                    if (ry == -1) {
                        ry = bounds.height() / 2.0f;
                    }
                    
                    paint.setColor(0xff000000);
                    RectF rect = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
                    canvas.drawRoundRect(rect, rx, ry, paint);
                    
                    Xfermode oldMode = paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                    paint.setXfermode(oldMode);
                    
                    paint.setColor(oldColor);
                    canvas.restoreToCount(layerId);
                }
            }
        }
        
        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }
        
        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
        
        @Override
        public int getOpacity() {
            return 0;
        }
    }
    
    /**
     * Frame animation stepped by its own run(): each call shows the next frame and schedules the
     * following step after that frame's duration. It reports running from construction until
     * stop() or the end of a one-shot, and start() steps at once.
     */
    static public class AnimationDrawableEx extends AnimationDrawable {
        boolean running = true;
        /**
         * Starts at -1 so that the first run() shows frame 0.
         */
        int currentFrame = -1;
        
        @Override
        public boolean isRunning() {
            return running;
        }
        
        @Override
        public void start() {
            run();
        }
        
        @Override
        public void stop() {
            unscheduleSelf(this);
            running = false;
        }
        
        @Override
        public void run() {
            unscheduleSelf(this);
            // 非一次性时循环播放
            currentFrame ++;
            // Example with 3 frames: runs show frames 0, 1, 2; the fourth run makes currentFrame
            // 3, which for a one-shot stops with frame 2 still shown and nothing scheduled, and
            // otherwise wraps to frame 0.
            if (currentFrame >= getNumberOfFrames() && isOneShot()) {
                running = false;
                return;
            }
            currentFrame %= getNumberOfFrames();
            selectDrawable(currentFrame);
            // The step is queued through the drawable's callback; for sprite drawables that is the
            // sprite's DrawableCallback, so it fires only when advance polls it.
            scheduleSelf(this, SystemClock.uptimeMillis() + getDuration(currentFrame));
        }
    }

    /**
     * Wraps the drawable a sprite shows: builds single or multi-frame drawables from names or
     * bitmaps, applies the layout scale to its bounds, and mirrors horizontally when drawing.
     */
    static class SpriteDrawable {
        private Drawable drawable;
        private boolean scaled = false;
        private boolean visible = true;
        private boolean mirrored = false;
        /**
         * Bounds before any scaling, captured by the first sampleScale; later calls start from it
         * so scales do not compound.
         */
        private Rect baseBounds;
        
        public SpriteDrawable(Callback callback, boolean oneShot, DurationGetter durationGetter, IResourceLoader loader, String... sdDrawable) {
            ArrayList<String> drawables = new ArrayList<String>();
            if (sdDrawable.length == 1) {
                // A single "dir:" entry expands to every file the loader lists under that prefix,
                // sorted as strings, so "frame10" comes before "frame2" and frame order follows
                // plain name order.
                if (sdDrawable[0].startsWith("dir:")) {
                    String prefix = sdDrawable[0].substring("dir:".length());
                    String[] files = loader.list(prefix);
                    drawables = new ArrayList<String>();
                    for (String file : files) {
                        drawables.add(prefix + "/" + file);
                    }
                    Collections.sort(drawables); // 序列帧排序
                } else {
                    drawables.add(sdDrawable[0]);
                }
            } else {
                for (String drbl : sdDrawable) {
                    drawables.add(drbl);
                }
            }

            // More than one name makes a frame animation whose frames load on first draw; it is
            // started at once, which selects frame 0 and queues the next step on callback.
            if (drawables.size() > 1) {
                AnimationDrawableEx anim = new AnimationDrawableEx();
                int i = 0;
                for (String drawable : drawables) {
                    anim.addFrame(new BitmapDrawableEx(loader, drawable), durationGetter.getDuration(i));
                    i++;
                }
                anim.setCallback(callback);
                anim.setOneShot(oneShot);
                anim.start();

                this.drawable = anim;
            } else {
                this.drawable = new BitmapDrawableEx(loader, drawables.get(0));
            }
            
            // The first image is loaded here only to size the drawable, so an animation takes the
            // size of its first frame; if loading gives null, the bounds stay empty.
            Bitmap bmp = loader.load(drawables.get(0));
            if (bmp != null) {
                drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
            }
        }
        
        /**
         * At least one bitmap is needed, and the bounds are the size of the first one.
         */
        public SpriteDrawable(Callback callback, boolean oneShot, DurationGetter durationGetter, Bitmap... bitmaps) {
            if (bitmaps.length > 1) {
                AnimationDrawableEx anim = new AnimationDrawableEx();
                
                int i = 0;
                for (Bitmap bitmap : bitmaps) {
                    anim.addFrame(new BitmapDrawableEx(bitmap), durationGetter.getDuration(i));
                    i++;
                }
                
                anim.setCallback(callback);
                anim.setOneShot(oneShot);
                anim.start();

                this.drawable = anim;
            } else {
                this.drawable = new BitmapDrawableEx(bitmaps[0]);
            }
            
            drawable.setBounds(0, 0, bitmaps[0].getWidth(), bitmaps[0].getHeight());
        }
        
        public SpriteDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
        
        public SpriteDrawable(Bitmap bitmap) {
            // drawTree uses this to wrap its cache image; with a single bitmap the null callback
            // and getter are never touched.
            this(null, false, null, bitmap);
        }
        
        public boolean setVisible(boolean visible, boolean restart) {
            Drawable dwb = this.drawable;
            this.visible = visible;
            return dwb.setVisible(visible, restart);
        }
        
        public void setMirrored(boolean mirrored) {
            this.mirrored = mirrored;
        }
        
        public void setXfermode(Xfermode mode) {
            if (drawable instanceof BitmapDrawableEx) {
                ((BitmapDrawableEx)drawable).setXfermode(mode);
            }
        }
        
        public void setRoundRadius(float radiusX, float radiusY) {
            if (drawable instanceof BitmapDrawableEx) {
                ((BitmapDrawableEx)drawable).makeRound(radiusX, radiusY);
            }
        }
        
        public void setAlpha(int alpha) {
            drawable.setAlpha(alpha);
        }
        
        /**
         * Scales the drawable's bounds once, or again when force is set. A nonzero boundsWidth or
         * boundsHeight first replaces the base width or height. Example: base 0,0,100,50 with
         * boundsWidth 80 and scale 1.5 gives 0,0,120,75; the int casts cut fractions.
         */
        public void sampleScale(float scale, int boundsWidth, int boundsHeight,boolean force) {
            if (!scaled || force) {
                if (baseBounds == null) {
                    baseBounds = new Rect(getBounds());
                }
                scaled = true;
                Rect bounds = new Rect(baseBounds);
                
                // 根据配置的情况调整图像边界
                if (boundsWidth != 0) {
                    bounds.right = bounds.left + boundsWidth;
                }
                if (boundsHeight != 0) {
                    bounds.bottom = bounds.top + boundsHeight;
                }
                
                bounds.set((int)(bounds.left * scale), (int)(bounds.top * scale), (int)(bounds.right * scale), (int)(bounds.bottom * scale));
                
                setBounds(bounds);
                
                // 再次调整所有序列帧的边界
                if (drawable instanceof AnimationDrawable) {
                    int count = ((AnimationDrawable)drawable).getNumberOfFrames();
                    for (int i = 0; i < count; i++) {
                        ((AnimationDrawable)drawable).getFrame(i).setBounds(bounds);
                    }
                }
            }
        }
        
        public void draw(Canvas canvas) {
            if (visible) {
                // Mirroring maps x to width minus x, so a drawable whose left is 0 stays over the
                // same area; with width 100 a pixel at x 10 lands at x 90.
                if (mirrored) {
                    canvas.save();
                    canvas.translate(getBounds().right - getBounds().left, 0);
                    canvas.scale(-1, 1);
                }
                drawable.draw(canvas);
                if (mirrored) {
                    canvas.restore();
                }
            }
        }
        
        public void setBounds(int left, int top, int right, int bottom) {
            drawable.setBounds(left, top, right, bottom);
        }
        
        public void setBounds(Rect bounds) {
            drawable.setBounds(bounds);
        }
        
        public Rect getBounds() {
            return drawable.getBounds();
        }
        
        public Drawable getDrawable() {
            return drawable;
        }
        
        /**
         * A drawable that is not a frame animation always counts as running, so only a frame
         * animation that has stopped lets a one-shot sprite finish.
         */
        public boolean isRunning() {
            return drawable instanceof AnimationDrawable ? (((AnimationDrawable)drawable).isRunning()) : true;
        }
    }
    
    /**
     * Shortest form: looping, kept when done, and 0 ms per frame, so a multi-frame sprite steps
     * one frame on every visible advance.
     */
    static public Sprite create(String... sdDrawable) {
        return create(0, sdDrawable);
    }
    
    static public Sprite create(int duration, String... sdDrawable) {
        return create(false, duration, sdDrawable);
    }
    
    static public Sprite create(boolean oneShot, int duration, String... sdDrawable) {
        return create(oneShot, false, duration, sdDrawable);
    }
    
    static public Sprite create(boolean oneShot, boolean removeWhenDone, int duration, String... sdDrawable) {
        return new Sprite(oneShot, removeWhenDone, duration, sdDrawable);
    }

    static public Sprite create(boolean oneShot, boolean removeWhenDone, DurationGetter durationGetter, String... sdDrawable) {
        return new Sprite(oneShot, removeWhenDone, durationGetter, sdDrawable);
    }

    private OnDeadSpriteListener deadSpriteListener;
    private OnSpriteClickListener clickListener;
    /** 标记是否已触发过死亡回调 */
    private boolean dead = false;
    
    /**
     * Collects the pending steps of this sprite's drawables; advance polls it once per call.
     */
    private DrawableCallback drawableCallback = new DrawableCallback();
    
    /** 子节点 */
    private ArrayList<Sprite> children = new ArrayList<Sprite>();
    
    private DurationGetter durationGetter;
    private IResourceLoader resourceLoader = null;
    /**
     * Names kept from the constructor; prepare turns them into a drawable once a loader is known.
     */
    private String[] drawablePaths = null;
    
    private SpriteDrawable spriteDrawable;
    private Animation animation;
    /**
     * Counts advance calls made while visible; layout also uses it as the time value for Tween
     * animations.
     */
    private long frameCount = 0;
    /** 运行中累计耗时 */
    private long elapsedTime = 0;
    private boolean mirrored = false;
    private Xfermode xfermode;
    private float roundRadiusX;
    private float roundRadiusY;
    /** 绘图时宽高 */
    private int width;
    private int height;
    /**
     * Last scale applied by layout; onTouch divides drag distances by it to get unscaled units.
     */
    private float layoutScale = 1;

    /** 初始化标志 */
    private boolean boundsDirty = true;
    /** 校对绘制位置 */
    private boolean positionDirty = true;
    /** 是否可见 */
    private boolean visible = true;
    private boolean oneShot = false;
    /** 是否在完成时自动释放 */
    private boolean removeWhenDone = false;

    /**
     * Holds the translation in unscaled units plus what the animation writes; layout derives
     * drawTransformation from it.
     */
    private Transformation transformation = new Transformation();
    /** 绘图时矩阵变换（transformation的平移按缩放换算后的结果） */
    private Transformation drawTransformation = new Transformation();
    /**
     * Offscreen image used only when the sprite has children; kept while width and height stay the
     * same.
     */
    private Bitmap cacheBitmap = null;

    /** 配置的矩阵变换信息（与transformation合成绘图） */
    private String anchorX = "0"; //锚点
    /**
     * Position and anchor strings, parsed by computeOffset at each layout that finds positionDirty
     * set.
     */
    private String anchorY = "0";
    private String posX = "0"; //位置
    private String posY = "0";
    private int boundsWidth = 0; //调整大小
    private int boundsHeight = 0;
    
    private boolean selected;
    private boolean pressed;
    private PointF touchPoint;
    
    public Sprite() {
    }
    
    /**
     * Stores the names only; nothing is loaded until prepare. Every frame gets the same duration.
     */
    public Sprite(boolean oneShot, boolean removeWhenDone, final int duration, String... sdDrawable) {
        this.removeWhenDone = removeWhenDone;
        this.oneShot = oneShot;
        this.durationGetter = new DurationGetter() {
            public int getDuration(int index) {
                return duration;
            };
        };
        this.drawablePaths = sdDrawable;
    }
    
    public Sprite(boolean oneShot, boolean removeWhenDone, DurationGetter durationGetter, String... sdDrawable) {
        this.removeWhenDone = removeWhenDone;
        this.oneShot = oneShot;
        this.durationGetter = durationGetter;
        this.drawablePaths = sdDrawable;
    }
    
    public Sprite(boolean oneShot, int duration, String... sdDrawable) {
        this(oneShot, false, duration, sdDrawable);
    }
    
    public Sprite setOnDeadSpriteListener(OnDeadSpriteListener listener) {
        this.deadSpriteListener = listener;
        return this;
    }
    
    public Sprite setOnSpriteClickListener(OnSpriteClickListener listener) {
        this.clickListener = listener;
        return this;
    }
    
    /**
     * A hidden sprite skips layout, drawing and the visible part of advance for itself and its
     * whole subtree.
     */
    public Sprite setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
    
    public Sprite setMirrored(boolean mirrored) {
        if (this.mirrored != mirrored) {
            this.mirrored = mirrored;
        }
        return this;
    }

    public boolean needMirrored() {
        return mirrored;
    }
    
    public Sprite setXfermode(Xfermode xfermode) {
        this.xfermode = xfermode;
        return this;
    }
    
    /** 
     * 对图片做圆角半径处理，-1为使用半宽度和半高度<br>
     * 注：只对BitmapDrawableEx做圆角处理
     */
    public Sprite setRoundRadius(float x, float y) {
        this.roundRadiusX = x;
        this.roundRadiusY = y;
        return this;
    }
    
    /**
     * Drops the pending step of the current drawable so a replaced animation is no longer stepped
     * by advance.
     */
    private void unscheduleOldDrawable() {
        if (spriteDrawable != null) {
            drawableCallback.unscheduleDrawable(spriteDrawable.getDrawable(), null);
        }
    }
    
    /**
     * The loader comes from resourceLoader, which prepare sets, so building from names needs
     * prepare to have run first.
     */
    public Sprite setDrawable(String... drawables) {
        if (drawables != null) {
            unscheduleOldDrawable();
            spriteDrawable = new SpriteDrawable(drawableCallback, oneShot, durationGetter, resourceLoader, drawables);
            boundsDirty = true;
        }
        return this;
    }
    
    public Sprite setDrawable(Bitmap... bitmaps) {
        if (bitmaps != null) {
            unscheduleOldDrawable();
            spriteDrawable = new SpriteDrawable(drawableCallback, oneShot, durationGetter, bitmaps);
            boundsDirty = true;
        }
        return this;
    }
    
    /**
     * The drawable's callback is replaced by this sprite's, so its animation steps come through
     * advance like the other overloads.
     */
    public Sprite setDrawable(Drawable drawable) {
        if (getDrawable() != drawable) {
            unscheduleOldDrawable();
        }
        drawable.setCallback(drawableCallback);
        spriteDrawable = new SpriteDrawable(drawable);
        boundsDirty = true;
        return this;
    }
    
    public Drawable getDrawable() {
        return spriteDrawable == null ? null : spriteDrawable.getDrawable();
    }
    
    public Animation getAnimation() {
        return animation;
    }
    
    public Sprite setAnimation(Animation animation) {
        this.animation = animation;
        return this;
    }
    
    /**
     * With reset the animation is restarted from its beginning; without it the animation is only
     * cancelled.
     */
    public Sprite startAnimation(boolean reset) {
        if (animation != null) {
            if (reset) {
                animation.cancel();
                animation.reset();
                animation.start();
            } else {
                animation.cancel();
            }
        }
        return this;
    }
    
    public long frame() {
        return frameCount;
    }
    
    public long elapsed() {
        return elapsedTime;
    }
    
    /** 检查是否结束（一次性的自动移除） */
    protected boolean isFinished() {
        boolean finished = false;
        // 补间动画以动画是否结束为准
        if (animation != null && animation instanceof Tween) {
            finished = animation.hasEnded();
        } else if (oneShot && removeWhenDone && spriteDrawable != null && !spriteDrawable.isRunning()) {
            finished = true;
        }
        return finished;
    }
    
    /**
     * Builds the drawable from drawablePaths the first time and returns false only if that leaves
     * no drawable. Sprites without paths, or with a drawable already set, return true at once.
     */
    protected boolean loadDrawable(IResourceLoader loader) {
        if (drawablePaths != null && drawablePaths.length > 0 && getDrawable() == null) {
            setDrawable(drawablePaths);
            if (getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns whether the event is used. A click listener takes every ACTION_DOWN. Other events
     * matter only on selected sprites: down starts a drag, move shifts the sprite and up ends it,
     * and the result is the pressed state afterwards, so the up event itself is not used.
     */
    protected boolean onTouch(int action, float x, float y) {
        boolean processed = true;
        
        if (clickListener != null && action == MotionEvent.ACTION_DOWN) {
            clickListener.onClick(this);
        } else if (isSelected()) {
            if (action == MotionEvent.ACTION_DOWN) {
                pressed = true;
                touchPoint = new PointF(x, y);
            } else if (action == MotionEvent.ACTION_UP) {
                pressed = false;
                touchPoint = null;
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (pressed) {
                    // touchPoint is set on ACTION_DOWN and moved with each event. Each move adds its
                    // offset from the previous point, in unscaled units, to the current translation.
                    float dx =  (x - touchPoint.x) / layoutScale;
                    float dy =  (y - touchPoint.y) / layoutScale;
                    touchPoint.set(x, y);
                    // The translation is edited through the nine matrix values, leaving any scale
                    // or rotation in place; with layoutScale 2, a 40 pixel move right adds 20 to
                    // MTRANS_X. The offset lasts until a layout with positionDirty resets the
                    // matrix.
                    float[] xy = new float[9]; 
                    transformation.getMatrix().getValues(xy);
                    xy[Matrix.MTRANS_X] += dx;
                    xy[Matrix.MTRANS_Y] += dy;
                    transformation.getMatrix().setValues(xy);
                }
            }
            processed = pressed;
        } else {
            processed = false;
        }
        
        return processed;
    }
    
    /**
     * Hook applied to the incoming scale at each layout; this one returns it as is, and layout
     * replaces a result of 0 with 1.
     */
    public float mapScale(float scale) {
        return scale;
    }
    
    protected boolean isSelected() {
        return selected;
    }
    
    /**
     * Checks children first and removes the finished ones, collecting indexes and removing from
     * the highest down so earlier removals do not shift later ones; indexes 1 and 3 are removed as
     * 3, then 1. This sprite's own state gives the return value the parent acts on.
     */
    final boolean checkDead() {
        List<Integer> removeList = new ArrayList<Integer>();
        for (int i = 0; i < children.size(); i++) {
            Sprite sprite = children.get(i);
            if (sprite.checkDead()) {
                removeList.add(i);
            }
        }
        for (int index = removeList.size() - 1; index >= 0; index--) {
            children.remove((int)removeList.get(index));
        }
        
        // dead keeps the listener from firing on later checks, and clearing both listeners stops a
        // finished sprite from reacting to clicks.
        boolean finished = isFinished();
        if (finished) {
            if (!dead && deadSpriteListener != null) {
                deadSpriteListener.onDeadSprite(this);
            }
            dead = true;
            clickListener = null;
            deadSpriteListener = null;
        }
        return finished;
    }
    
    /**
     * Children are prepared before their parent; the first child that fails stops the walk,
     * leaving later siblings and this sprite unloaded. The loader is stored before loadDrawable
     * because setDrawable reads resourceLoader.
     */
    final boolean prepare(IResourceLoader loader) {
        for (Sprite sprite : children) {
            if (!sprite.prepare(loader)) {
                return false;
            }
        }
        resourceLoader = loader;
        return loadDrawable(loader);
    }
    
    /** 每帧推进逻辑 */
    final void advance(long timeElapsed) {
        this.elapsedTime += timeElapsed;
        
        if (visible) {
            this.frameCount += 1;
            
            // Drawable特殊处理
            drawableCallback.run();
            
            for (Sprite sprite : children) {
                sprite.advance(timeElapsed);
            }
        }
    }
    
    /** 每帧计算布局 */
    final void layout(float scale, int parentWidth, int parentHeight) {
        
        if (!visible) {
            return;
        }
        
        scale = mapScale(scale);

        // 防止错误的值除零
        if (scale == 0) {
            scale = 1;
        }
        layoutScale = scale;
        
        // The rescale is forced only when boundsDirty is set, so a drawable already scaled keeps
        // its bounds when only the scale changes.
        if (spriteDrawable != null) {
            spriteDrawable.sampleScale(scale, boundsWidth, boundsHeight, boundsDirty);
        }
        
        if (boundsDirty) {
            boundsDirty = false;
            
            // Without a drawable the size is the forced size times scale, or the parent's size
            // when none is forced; with a drawable its scaled bounds win. Example: boundsWidth 100
            // at scale 2 gives width 200, and boundsWidth 0 in a 720 wide parent gives 720.
            if (boundsWidth == 0) {
                width = parentWidth;
            } else {
                width = (int)(boundsWidth * scale);
            }
            if (boundsHeight == 0) {
                height = parentHeight;
            } else {
                height = (int)(boundsHeight * scale);
            }
            
            if (spriteDrawable != null) {
                width = spriteDrawable.getBounds().width();
                height = spriteDrawable.getBounds().height();
            }
            
            // With an animation set, a change of bounds does not trigger a new position.
            if (animation == null) {
                positionDirty = true;
            }
        }
        
        // computeOffset returns screen pixels; dividing by scale keeps the matrix in unscaled
        // units, so a left of 300 at scale 1.5 stores 200.
        if (positionDirty) {
            positionDirty = false;
            float left = computeOffset(scale, posX, anchorX, width, parentWidth);
            float top = computeOffset(scale, posY, anchorY, height, parentHeight);

            transformation.getMatrix().setTranslate(left / scale, top/ scale);
        }
        
        if (animation != null) {
            // The animation is initialized once, with sizes in the same unscaled units as the
            // matrix it writes into.
            if (!animation.isInitialized()) {
                animation.initialize((int)(width/scale), (int)(height/scale), 
                        (int)(parentWidth/scale), (int)(parentHeight/scale));
            }
            // Tween animations take the frame count as their time, so they move on per visible
            // advance call instead of by wall clock.
            if (animation instanceof Tween) {
                animation.getTransformation(frame(), transformation);
            } else {
                animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
            }
        }
        
        // 返回真实坐标
        drawTransformation.set(transformation);
        // Only the translation is multiplied by scale: an unscaled translate of 200 at scale 1.5
        // draws at 300. Other matrix entries are copied as they are.
        drawTransformation.getMatrix().getValues(matrixValues);
        matrixValues[Matrix.MTRANS_X] *= scale;
        matrixValues[Matrix.MTRANS_Y] *= scale;
        drawTransformation.getMatrix().setValues(matrixValues);
        
        for (Sprite sprite : children) {
            sprite.layout(scale, width, height);
        }
    }

    /**
     * Scratch array reused by every layout call.
     */
    private float[] matrixValues = new float[9];
    
    /** 绘图逻辑 */
    final void drawTree(Canvas canvas, int parentWidth, int parentHeight,
            Paint strokePaint, Paint cacheClearPaint) {
        
        // A hidden sprite draws neither itself nor its children.
        if (!visible) {
            return;
        }
        
        // Starts as the sprite's own drawable and becomes the cache image when there are children,
        // so radius, xfermode, mirroring and alpha below apply to the combined picture.
        SpriteDrawable drawForDraw = spriteDrawable;

        if (!children.isEmpty()) {
            int cacheWidth = 0;
            int cacheHeight = 0;
            if (cacheBitmap != null) {
                cacheWidth = cacheBitmap.getWidth();
                cacheHeight = cacheBitmap.getHeight();
            }
            // 缓存没有创建或者大小不一致，则创建新的
            if (width != cacheWidth || height != cacheHeight) {
                try {
                    cacheBitmap.recycle();
                    cacheBitmap = null;
                } catch (Throwable ignore) {
                }
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            // Children draw into the cache with this sprite's size as their parent size and its
            // top-left corner as their origin, so their positions are relative to this sprite.
            Canvas cacheCanvas = new Canvas(cacheBitmap);
            
            // 清空纹理
            cacheCanvas.drawPaint(cacheClearPaint);

            // 绘制自己的Drawable
            if (drawForDraw != null) {
                drawForDraw.draw(cacheCanvas);
            }
            
            // 绘制子节点到缓存
            for (Sprite sprite : children) {
                sprite.drawTree(cacheCanvas, width, height, strokePaint, cacheClearPaint);
            }
            
            // 切换到子节点DrawTree后的Bitmap
            drawForDraw = new SpriteDrawable(cacheBitmap);
            drawForDraw.setBounds(0, 0, width, height);
        }
        
        // The saved state is restored at the end, so the concatenated matrix applies only to this
        // sprite.
        int saveCount = canvas.save();
        
        canvas.concat(drawTransformation.getMatrix());
        
        if (drawForDraw != null) {
            drawForDraw.setRoundRadius(roundRadiusX, roundRadiusY);
            drawForDraw.setXfermode(xfermode);
            drawForDraw.setMirrored(needMirrored());
            // Alpha comes from the animation's transformation; 0.5 gives 127.
            drawForDraw.setAlpha((int)(255 * drawTransformation.getAlpha()));
            drawForDraw.draw(canvas);
        }
        
        // Debug selected rectangle
        if (isSelected()) {
            // strokePaint is shared by the whole tree, so its color, width and style are restored
            // after the outline; green marks a pressed sprite and red a selected one.
            int colorBak = strokePaint.getColor();
            float strokeWidthBak = strokePaint.getStrokeWidth();
            Paint.Style styleBak = strokePaint.getStyle();
            
            strokePaint.setColor((pressed ? 0xff00ff00 : 0xffff0000));
            strokePaint.setStrokeWidth(2);
            strokePaint.setStyle(Paint.Style.STROKE);
            if (drawForDraw != null) {
                canvas.drawRect(drawForDraw.getBounds(), strokePaint);
            } else {
                canvas.drawRect(new Rect(0, 0, width, height), strokePaint);
            }
            
            strokePaint.setColor(colorBak);
            strokePaint.setStrokeWidth(strokeWidthBak);
            strokePaint.setStyle(styleBak);
        }
        
        canvas.restoreToCount(saveCount);
    }
    
    /**
     * Children get the event first, in the order they were added, and the first that uses it ends
     * the dispatch. Otherwise the hit area is the drawable's bounds, or 0,0,width,height without
     * one, mapped through drawTransformation and tested against the event's x and y.
     */
    final boolean dispatchTouch(MotionEvent event) {
        boolean processed = false;
        
        for (Sprite sprite : children) {
            if (sprite.dispatchTouch(event)) {
                return true;
            }
        }
        RectF region = new RectF(0, 0, width, height);
        if (spriteDrawable != null) {
            region.left = spriteDrawable.getBounds().left;
            region.right = spriteDrawable.getBounds().right;
            region.top = spriteDrawable.getBounds().top;
            region.bottom = spriteDrawable.getBounds().bottom;
        }
        // mapRect returns false when the matrix does not keep edges axis aligned, as under
        // rotation, and then this sprite takes no touch.
        if (drawTransformation.getMatrix().mapRect(region)) {
            if (region.contains(event.getX(), event.getY())) {
                processed = onTouch(event.getAction(), event.getX(), event.getY());
            }
        }
        
        return processed;
    }
    
    /**
     * Selection spreads to the whole subtree.
     */
    final void setSelected(boolean selected) {
        this.selected = selected;
        for (Sprite sprite : children) {
            sprite.setSelected(selected);
        }
    }
    
    /*
     * 位置和尺寸方法
     */
    
    private float parseOffset(float scale, String offset, int size, int parentSize) {
        // Sums signed terms split at '+' and '-': a term ending in %p is a percent of parentSize,
        // one ending in % a percent of size, and a plain number is multiplied by scale.
        // "10+50%p-5%" with scale 2, size 100 and parentSize 400 gives 20 + 200 - 5 = 215. A term
        // that does not parse ends the loop and the sum so far is returned.
        float result = 0;
        try {
            StringBuilder builder = new StringBuilder();
            float mult = 1;
            for (int i = 0; i < offset.length(); i++) {
                char ch = offset.charAt(i);
                // The last character closes the final term; a trailing sign is not appended, and a
                // leading sign only sets the sign of the first term.
                if (ch == '+' || ch == '-' || (i == offset.length() - 1)) {
                    // 最后一个字符
                    if (i == offset.length() - 1) {
                        // 最后一位不是正负号时计入当前项
                        if (ch != '+' && ch != '-') {
                            builder.append(ch);
                        }
                    }
                    String what = builder.toString();
                    if (what.length() > 0) {
                        float value = 0;
                        if (what.endsWith("%p")) {
                            // 父容器百分比转换成真实坐标
                            value = Float.valueOf(what.substring(0, what.length() - 2)) / 100.0f * parentSize;
                        } else if (what.endsWith("%")) {
                            // 当前帧百分比转换成真实坐标
                            value = Float.valueOf(what.substring(0, what.length() - 1)) / 100.0f * size;
                        } else {
                            // 缩放原始坐标值
                            value = Float.valueOf(what) * scale;
                        }
                        result += value * mult;
                    }
                    
                    mult = (ch == '+' ? 1 : -1);
                    // 缓存清空
                    builder = new StringBuilder();
                } else {
                    // 缓存跟随正负号后面的字符
                    builder.append(ch);
                }
            }
        } catch (Throwable ignore) {
        }
        return result;
    }
    
    /**
     * Returns pos minus anchor in screen pixels. A plain number whose absolute value is at most 1
     * is a fraction: of the parent's size for pos, of the sprite's own size for anchor. Pos 0.5
     * and anchor 0.5 with width 100 in a 400 wide parent give 200 - 50 = 150, centring the sprite;
     * "1" means the full size, not one pixel.
     */
    private float computeOffset(float scale, String pos, String anchor, int size, int parentSize) {
        try {
            float value = Float.valueOf(pos);
            // 绝对值不超过1的数字当作百分比处理
            if (Math.abs(value) <= 1) {
                pos = value * 100 + "%p";
            }
        } catch (Throwable consume) {
        }
        try {
            float value = Float.valueOf(anchor);
            // 绝对值不超过1的数字当作百分比处理
            if (Math.abs(value) <= 1) {
                anchor = "" + (value * 100) + "%";
            }
        } catch (Throwable consume) {
        }
        
        return parseOffset(scale, pos, size, parentSize) - parseOffset(scale, anchor, size, parentSize);
    }
    
    /**
     * 设置位置（分处理百分比坐标，缩放变换时自动维护坐标）<br>
     * 百分比的参照：<br>
     *  其它参数：当前帧大小（scale +　protrait）<br>
     *  设置坐标：父容器大小<br>
     *  格式：1+200-3%+40%p 其中%p描述父容器的百分比否则为当前帧
     */
    public Sprite setPosition(String posX, String posY) {
        // Keeps the current anchors.
        return setPosition(posX, posY, String.valueOf(this.anchorX), String.valueOf(this.anchorY));
    }
    
    /**
     * 设置位置（分处理百分比坐标，缩放变换时自动维护坐标）<br>
     * 百分比的参照：<br>
     *  其它参数：当前帧大小（scale +　protrait）<br>
     *  设置坐标：父容器大小<br>
     *  格式：1+200-3%+40%p 其中%p描述父容器的百分比否则为当前帧
     *  注：本接口相比上一个接口多一个特性，配置时直接配置anchorX和anchorY，之后修改位置时不必再传值
     */
    public Sprite setPosition(String posX, String posY, String anchorX, String anchorY) {
        // Strings are compared by reference, so an equal but separate string still sets
        // positionDirty. Setting it makes the next layout rebuild the translation with
        // setTranslate, which drops any drag offset.
        if (this.posX != posX
                || this.posY != posY 
                || this.anchorX != anchorX
                || this.anchorY != anchorY) {
            this.posX = posX;
            this.posY = posY;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            positionDirty = true;
        }
        return this;
    }
    
    @Deprecated
    public Sprite setPosition(float px, float py) {
        // Floats go through String.valueOf, so 0.5f becomes "0.5" and still counts as a fraction
        // in computeOffset.
        return setPosition(String.valueOf(px), String.valueOf(py));
    }
    
    @Deprecated
    public Sprite setPosition(float px, float py, float pointX, float pointY) {
        return setPosition(String.valueOf(px), String.valueOf(py),
                String.valueOf(pointX), String.valueOf(pointY));
    }
    
    /**
     * 强制size，size为0时使用父容器大小
     */
    public Sprite setBounds(int width, int height) {
        // Sizes are in unscaled units; layout multiplies them by scale and rescales the drawable
        // at its next run.
        this.boundsWidth = width;
        this.boundsHeight = height;
        boundsDirty = true;
        return this;
    }

    /**
     * A negative index removes all children and an index out of range is ignored. Later children
     * shift down by one, so indexes returned by addChild no longer match after a removal.
     */
    public void removeChild(int index) {
        if (index < 0) {
            children.clear();
        } else {
            try {
                children.remove(index);
            } catch (Throwable ignore) {
            }
        }
    }
    
    public int addChild(Sprite child) {
        // ArrayList.add always returns true, so the result is the new child's index, the list size
        // minus one.
        return children.add(child) ? children.size() - 1 : -1;
    }
    
    /** 
     * 设置动画并以该Sprite的初始位置和对应的参数值设置容器
     * @param child 执行动画的页
     * @param anim 子页的动画
     * @return 子页的序号
     */
    public int addChild(Sprite child, Animation anim) {
        // Reuses the child's current position strings as its position.
        return addChild(child, child.posX, child.posY, anim);
    }
    
    /**
     * 设置位置（不带动画）设置容器<br>
     * 百分比的参照：<br>
     *  其它参数：当前帧大小（scale +　protrait）<br>
     *  设置坐标：父容器大小<br>
     *  格式：1+200-3%+40%p 其中%p描述父容器的百分比<br>
     *  否则为当前帧的百分比
     * @param child
     * @param px
     * @param py
     * @return 子页的序号
     */
    public int addChild(Sprite child, float px, float py) {
        return addChild(child, px, py, null);
    }
    
    /**
     * 设置位置并以恒定的参数设置容器<br>
     * 百分比的参照：<br>
     *  其它参数：当前帧大小（scale +　protrait）<br>
     *  设置坐标：父容器大小<br>
     *  格式：1+200-3%+40%p 其中%p描述父容器的百分比<br>
     *  否则为当前帧的百分比
     * @param child 添加的Sprite充当容器
     * @param px 坐标x
     * @param py 坐标y
     * @param anim 动画
     * @return 子页的序号（可用来删除的页码）
     */
    public int addChild(Sprite child, float px, float py, Animation anim) {
        return addChild(child, String.valueOf(px), String.valueOf(py), anim);
    }
    
    /**
     * 设置位置并以恒定的参数设置容器<br>
     * 百分比的参照：<br>
     *  其它参数：当前帧大小（scale +　protrait）<br>
     *  设置坐标：父容器大小<br>
     *  格式：1+200-3%+40%p 其中%p描述父容器的百分比<br>
     *  否则为当前帧的百分比
     * @param child 添加的Sprite充当容器
     * @param px 坐标x
     * @param py 坐标y
     * @param anim 动画
     * @param duration 动画时长（毫秒）
     * @param repeatCount 动画重复次数
     * @param repeatMode 动画延展模式 
     * @return 子页的序号（可用来删除的页码）
     */
    public int addChild(Sprite child, float px, float py, Animation anim, long duration, int repeatCount, int repeatMode) {
        return addChild(child, String.valueOf(px), String.valueOf(py), anim, duration, repeatCount, repeatMode);
    }
    
    /**
     * 设置位置并以恒定的参数设置容器<br>
     * 百分比的参照：<br>
     *  其它参数：当前帧大小（scale +　protrait）<br>
     *  设置坐标：父容器大小<br>
     *  格式：1+200-3%+40%p 其中%p描述父容器的百分比<br>
     *  否则为当前帧的百分比
     * @param child 添加的Sprite充当容器
     * @param px 坐标x
     * @param py 坐标y
     * @param anim 动画
     * @return 子页的序号（可用来删除的页码）
     */
    public int addChild(Sprite child, String px, String py, Animation anim) {
        // Without an animation the zero values are passed on unused, since they are applied only
        // to a non-null animation.
        long duration = 0; // 无动画时默认为0
        int repeatCount = 0;
        int repeatMode = 0;
        if (anim != null) {
            duration = anim.getDuration();
            repeatCount = anim.getRepeatCount();
            repeatMode = anim.getRepeatMode();
        }
        return addChild(child, px, py, anim, duration, repeatCount, repeatMode);
    }
    
    /**
     * 设置位置并以恒定的参数设置容器<br>
     * 百分比的参照：<br>
     *  其它参数：当前帧大小（scale +　protrait）<br>
     *  设置坐标：父容器大小<br>
     *  格式：1+200-3%+40%p 其中%p描述父容器的百分比<br>
     *  否则为当前帧的百分比
     * @param child 添加的Sprite充当容器
     * @param px 坐标x
     * @param py 坐标y
     * @param anim 动画
     * @param duration 动画时长（毫秒）
     * @param repeatCount 动画重复次数
     * @param repeatMode 动画延展模式 
     * @return 子页的序号（可用来删除的页码）
     */
    public int addChild(Sprite child, String px, String py, Animation anim,long duration, int repeatCount, int repeatMode) {
        // The child keeps its anchors; the animation gets the given timing and is started before
        // the child joins the list.
        child.setPosition(px, py);
        child.setAnimation(anim);
        if (anim != null) {
            anim.setDuration(duration);
            anim.setRepeatCount(repeatCount);
            anim.setRepeatMode(repeatMode);
            anim.start();
        }
        return addChild(child);
    }
    
    /**
     * Returns null for an index out of range instead of throwing.
     */
    public Sprite getChild(int index) {
        Sprite sprite = null;
        try {
            sprite = children.get(index);
        } catch (Throwable ignore) {
        }
        return sprite;
    }
    
    public int getChildCount() {
        return children.size();
    }
}
