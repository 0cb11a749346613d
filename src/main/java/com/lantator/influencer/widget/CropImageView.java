/*
 * Shows a drawable that the user pans with one finger and pinch-zooms with two over a fixed square
 * crop frame, then exports the framed region. setDrawable or resetByImageType raise one-shot
 * flags, and the next onDraw runs configureBounds to place the image from its aspect ratio and
 * source orientation. It then runs adjustHeight to enlarge short landscape images. Touch handling
 * edits mDrawableDst directly, and each redraw pushes it into the drawable's bounds. Lifting the
 * last finger runs checkBounds, which snaps the image back against the frame edges, and
 * getCropImage renders the view-sized picture and hands the frame rect on for cutting.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.utils.BitmapUtil;
import com.lantator.influencer.utils.Trace;
import com.pi.common.util.NativeUtil;

public class CropImageView extends View {

    /**
     * Normal shows the image without frame, dimming or grid and ignores touches; Crop enables all
     * three plus panning and zooming.
     */
    public enum CropImageType {
        Normal, Crop;
    }

    protected Context mContext;
    protected Drawable mDrawable;
    protected FloatDrawable mFloatDrawable;
    /**
     * When true, configureBounds sizes a landscape source from its intrinsic height against the
     * view height instead of its width against the view width.
     */
    private boolean isRotate;

    private Paint linePoint;
    private Paint backgroundPaint;
    /**
     * Set by setCropImageType or by either setDrawable overload.
     */
    private CropImageType cropImageType;
    /**
     * Source size from setSrcImageSize; only the test srcWidth > srcHeight is used, choosing the
     * landscape path in configureBounds and adjustHeight. Both stay 0 until set, which selects the
     * portrait path.
     */
    private int srcWidth;
    private int srcHeight;
    /**
     * One-shot flag for adjustHeight, raised by setDrawable and resetByImageType and cleared on
     * its first run.
     */
    private boolean firstResize;

    /**
     * Margins in pixels, converted once in init; leftMargin and topMargin give the frame's
     * top-left corner in view coordinates, which snapping and drawing rely on.
     */
    private int leftMargin;
    private int rightMargin;
    private int topMargin;
    /**
     * Frame size in pixels; the snapping code treats leftMargin to leftMargin+floatDrawableWidth
     * and topMargin to topMargin+floatDrwaableHeight as the frame.
     */
    private int floatDrawableWidth;
    private int floatDrwaableHeight;
    /**
     * Used only by configFloatCropRect; because both equal 11 dp, mDrawableFloat is exactly its
     * computed width wide, starting at the left margin.
     */
    private int floatLeftMargin;
    private int floatRightMragin;


    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 是否第一次
     */
    protected boolean isFrist = true;

    // 第一个按下的手指的点
    private float oldX = 0, oldY = 0;
    // 两只手指触碰点第一只手指x, y 坐标
    private float oldx_0 = 0, oldy_0 = 0;
    // 两只手指触碰点第二只手指x, y 坐标
    private float oldx_1 = 0, oldy_1 = 0;

    /**
     * Gesture states: single-finger drag, two fingers seen once with start points stored, and
     * active pinch.
     */
    private final int STATUS_Touch_SINGLE = 1;
    private final int STATUS_TOUCH_MULTI_START = 2;
    private final int STATUS_TOUCH_MULTI_TOUCHING = 3;

    // 状态
    private int mStatus = STATUS_Touch_SINGLE;


    // 默认裁剪框宽高
    private final int defaultCropWidth = 300;
    /**
     * Defaults for cropWidth/cropHeight in dp; both setDrawable overloads replace them with
     * CROP_IMAGE_WIDTH/HEIGHT.
     */
    private final int defaultCropHeight = 300;

    /**
     * Frame side in dp; drawLine and drawBackGround convert it on every draw, while mDrawableFloat
     * may be shrunk by configFloatCropRect to fit the view.
     */
    public final static int CROP_IMAGE_WIDTH = 338;
    public final static int CROP_IMAGE_HEIGHT = 338;

    // 宽高
    private int cropWidth = defaultCropWidth;
    private int cropHeight = defaultCropHeight;

    // 被裁剪图的原始比率
    protected float oriRationWH = 0;
    // 缩放最大系数
    protected final float maxZoomOut = 5;
    // 缩放最小系数
    protected float minZoomIn = 1.333333f;

    // 被裁剪图初始的坐标位置
    protected Rect mDrawableSrc = new Rect();
    // 被裁剪图当前的坐标位置
    protected Rect mDrawableDst = new Rect();
    // 裁剪框的坐标位置
    protected Rect mDrawableFloat = new Rect();

    /**
     * check and update image area
     */
    protected void checkBounds() {
        // Only the top-left corner is clamped, so the image cannot lie wholly beyond the left or
        // top edge or start past the right or bottom edge; isUpdate records whether any clamp
        // applied.
        int left = mDrawableDst.left;
        int top = mDrawableDst.top;
        boolean isUpdate = false;
        if (mDrawableDst.left < -mDrawableDst.width()) {
            left = -mDrawableDst.width();
            isUpdate = true;
        }
        if (mDrawableDst.top < -mDrawableDst.height()) {
            top = -mDrawableDst.height();
            isUpdate = true;
        }
        if (mDrawableDst.left > getWidth()) {
            left = getWidth();
            isUpdate = true;
        }
        if (mDrawableDst.top > getHeight()) {
            top = getHeight();
            isUpdate = true;
        }
        Trace.d("CropImageView  checkBounds left：" + mDrawableDst.left + ",top:" + mDrawableDst.top + ",right:" + mDrawableDst.right + ",bottom:" + mDrawableDst.bottom);
        Trace.d("CropImageView  checkBounds width：" + mDrawableDst.width() + ",height:" + mDrawableDst.height());

        // An image narrower than the frame, or shorter than it while taller than wide, goes back
        // to its initial placement by rerunning configureBounds with isFrist raised; otherwise the
        // clamped corner is applied.
        if (mDrawableDst.width() < floatDrawableWidth || (mDrawableDst.height() < floatDrwaableHeight && mDrawableDst.height() > mDrawableDst.width())) {
            isFrist = true;
            configureBounds(); // reset configuration
            invalidate();
        } else {
            mDrawableDst.offsetTo(left, top);
        }

        // When a clamp fired, the image is only redrawn. Otherwise one of four snappers is picked
        // by which frame dimensions the image fails to cover; e.g. 1400x800 against a 1014 px
        // frame goes to handleHeightLess.
        if (isUpdate) {
            invalidate();
        } else {
            if (mDrawableDst.width() < floatDrawableWidth && mDrawableDst.height() < floatDrwaableHeight) {
                handleSmallImage();
            } else if (mDrawableDst.height() < floatDrwaableHeight) {
                // 图片的高度已经在框内，而宽度没有
                handleHeightLess();
            } else if (mDrawableDst.width() < floatDrawableWidth) {
                // 图片的宽度已经在框内，而高度没有
                handleWidthLess();
            } else {
                handleLarge();
            }
        }
    }

    /**
     * Runs once per new drawable. A landscape source whose initial height is below the frame is
     * scaled by its own aspect ratio about its center and pinned to the frame top; e.g. 1014x760
     * at ratio 1.333 becomes 1351x1013 with left 507-675=-168. That scale equals minZoomIn, so
     * pinch-zoom cannot shrink it further. Only mDrawableDst changes, so zoom limits stay measured
     * against mDrawableSrc.
     */
    private void adjustHeight() {
        if (!firstResize) {
            return;
        }
        firstResize = false;
        boolean small = srcWidth > srcHeight && mDrawableSrc.height() < floatDrwaableHeight;
        if (small) {
            int newWidth = (int) (oriRationWH * mDrawableSrc.width());
            int newHeight = (int) (oriRationWH * mDrawableSrc.height());
            int centerX = mDrawableSrc.centerX();
            int centerY = mDrawableSrc.centerY();
            Trace.d(" CropImageView mDrawableSrc centerX: " + centerX + ", centerY: " + centerY + ",_newWidth:" + newWidth + ",_newHeight:" + newHeight);

            int left = centerX - newWidth / 2;
            int top = topMargin;
            int right = centerX + newWidth / 2;
            int bottom = top + newHeight;

            Trace.d(" CropImageView adjustHeight left: " + left + ", top: " + top + ",right:" + right + ",bottom:" + bottom);
            mDrawableDst.set(left, top, right, bottom);
            Trace.d(" CropImageView mDrawableDst width: " + mDrawableDst.width() + ", height: " + mDrawableDst.height());
            mDrawable.setBounds(mDrawableDst);
        }
    }

    /**
     * Image smaller than the frame both ways: each edge that leaves the frame is pushed back, so
     * the image ends up contained by it. The top test uses mDrawableFloat.top, which
     * configFloatCropRect sets to topMargin in Crop mode.
     */
    private void handleSmallImage() {
        if (mDrawableDst.left < leftMargin) {
            // 往右拉
            mDrawableDst.offsetTo(leftMargin, mDrawableDst.top);
            invalidate();
        }
        if (mDrawableDst.top < mDrawableFloat.top) {
            // 往下拉
            mDrawableDst.offsetTo(mDrawableDst.left, topMargin);
            invalidate();
        }
        if (mDrawableDst.right > leftMargin + floatDrawableWidth) {
            // 往左拉
            int left = leftMargin + floatDrawableWidth - mDrawableDst.width();
            mDrawableDst.offsetTo(left, mDrawableDst.top);
            invalidate();
        }
        if (mDrawableDst.bottom > topMargin + floatDrwaableHeight) {
            // 往上拉
            mDrawableDst.offsetTo(mDrawableDst.left, topMargin + floatDrwaableHeight - mDrawableDst.height());
            invalidate();
        }
    }

    /**
     * Wider than the frame but shorter: horizontally the image is kept covering the frame (left at
     * or before leftMargin, right at or past the frame's right), vertically it is kept inside the
     * frame.
     */
    private void handleHeightLess() {

        if (mDrawableDst.left > leftMargin) {
            // 往左拉到left顶
            mDrawableDst.offsetTo(leftMargin, mDrawableDst.top);
            invalidate();
        }
        if (mDrawableDst.top < topMargin) {
            // 往上拉到top顶
            mDrawableDst.offsetTo(mDrawableDst.left, topMargin);
            invalidate();
        }
        if (mDrawableDst.right < leftMargin + floatDrawableWidth) {
            // 往右拉到right顶
            int left = leftMargin + floatDrawableWidth - mDrawableDst.width();
            mDrawableDst.offsetTo(left, mDrawableDst.top);
            invalidate();
        }
        if (mDrawableDst.bottom > topMargin + floatDrwaableHeight) {
            // 往下拉到bottom顶
            mDrawableDst.offsetTo(mDrawableDst.left, topMargin + floatDrwaableHeight - mDrawableDst.height());
            invalidate();
        }
    }

    /**
     * Taller than the frame but narrower: kept inside horizontally and covering vertically. The
     * last offset puts the bottom on the frame bottom, since -(h - (topMargin + frameHeight))
     * equals topMargin + frameHeight - h.
     */
    private void handleWidthLess() {
        if (mDrawableDst.left < leftMargin) {
            // 往右拉到left顶
            mDrawableDst.offsetTo(leftMargin, mDrawableDst.top);
            invalidate();
        }
        if (mDrawableDst.top > mDrawableFloat.top) {
            // 往上拉
            mDrawableDst.offsetTo(mDrawableDst.left, topMargin);
            invalidate();
        }
        if (mDrawableDst.right > leftMargin + floatDrawableWidth) {
            // 往左拉
            int left = leftMargin + floatDrawableWidth - mDrawableDst.width();
            mDrawableDst.offsetTo(left, mDrawableDst.top);
            invalidate();
        }
        if (mDrawableDst.bottom < topMargin + floatDrwaableHeight) {
            // 往下拉
            mDrawableDst.offsetTo(mDrawableDst.left, -(mDrawableDst.height() - (topMargin + floatDrwaableHeight)));
            invalidate();
        }
    }

    /**
     * Covers the frame both ways: any edge that has moved inside the frame is pulled back to the
     * matching frame edge, so no uncovered strip remains inside it.
     */
    private void handleLarge() {
        if (mDrawableDst.left > leftMargin) {
            // 往左拉到left顶
            mDrawableDst.offsetTo(leftMargin, mDrawableDst.top);
            invalidate();
        }
        if (mDrawableDst.top > mDrawableFloat.top) {
            // 往上拉到top顶
            mDrawableDst.offsetTo(mDrawableDst.left, topMargin);
            invalidate();
        }
        if (mDrawableDst.right < mDrawableFloat.right) {
            // 往右拉到right顶
            int _left = mDrawableFloat.right - mDrawableDst.width();
            if (mDrawableDst.width() < floatDrawableWidth) {
                mDrawableDst.offsetTo(_left, mDrawableDst.top);
            } else {
                mDrawableDst.offsetTo(_left, mDrawableDst.top);
            }
            invalidate();
        }
        if (mDrawableDst.bottom < topMargin + floatDrwaableHeight) {
            // 往下拉到bottom顶
            mDrawableDst.offsetTo(mDrawableDst.left, -(mDrawableDst.height() - (topMargin + floatDrwaableHeight)));
            invalidate();
        }
    }

    /**
     * Converts the crop size to pixels and, when it exceeds the view, shrinks it keeping the
     * cropHeight/cropWidth ratio; e.g. 338 dp at density 3 is 1014 px, and a 900 px wide view
     * gives 900x900. Height is checked after width so both limits hold.
     */
    private void configFloatCropRect() {
        int _newWidth = dipTopx(mContext, cropWidth);
        int _newHeight = dipTopx(mContext, cropHeight);

        // 裁剪框比imageview设置的宽高都大，进行缩放
        if (_newWidth > getWidth()) {
            _newWidth = getWidth();
            _newHeight = _newWidth * cropHeight / cropWidth;
        }
        if (_newHeight > getHeight()) {
            _newHeight = getHeight();
            _newWidth = _newHeight * cropWidth / cropHeight;
        }
        mDrawableFloat.set(floatLeftMargin, topMargin, _newWidth + floatRightMragin, _newHeight + topMargin);
    }

    /**
     * 配置范围,显示在中间
     */
    protected void configureBounds() {

        // Layout runs only on the first draw after isFrist is raised; later calls just reapply
        // bounds, which is how touch edits to mDrawableDst reach the drawable.
        if (isFrist && mDrawable != null) {

            // Intrinsic width over height; onDraw has already returned on zero sizes. The same
            // value becomes the minimum zoom factor.
            oriRationWH = (float) mDrawable.getIntrinsicWidth() / mDrawable.getIntrinsicHeight();

            minZoomIn = oriRationWH;

            int dwidth = mDrawable.getIntrinsicWidth();
            int dheight = mDrawable.getIntrinsicHeight();

            float _density = mContext.getResources().getDisplayMetrics().density;
            // First-pass width is the intrinsic width in pixels, rounded and capped at the view
            // width; height follows the aspect ratio.
            int _newWidth = Math.min(this.getWidth(), (int) (dwidth * _density + 0.5f));
            int _newHeight = (int) (_newWidth / oriRationWH);
            int left = 0;
            int top = 0;
            int right = left + _newWidth;
            int bottom = top + _newHeight;

            Trace.d("CropImageView right:" + right + ",bottom:" + bottom + ",top:" + topMargin);

            // Landscape source: top centers the first-pass height in the frame, then width is
            // recomputed against the view minus margins (or, rotated, intrinsic height against
            // view height). E.g. 800x600 at density 3 in a 1080 view: first height 810, top = 195
            // + (1014-810)/2 = 297, width min(1014, 2400) = 1014, rect 0,297,1014,1057.
            if (srcWidth > srcHeight) {
                top = topMargin + (floatDrwaableHeight - bottom) / 2;
                if (isRotate) {
                    _newWidth = Math.min(this.getHeight(), (int) (dheight * _density + 0.5f));
                    _newHeight = (int) (_newWidth / oriRationWH);
                } else {
                    _newWidth = Math.min(this.getWidth() - leftMargin - rightMargin, (int) (dwidth * _density + 0.5f));
                    _newHeight = (int) (_newWidth / oriRationWH);
                }
                left = left + 0;
                right = left + _newWidth;
                bottom = top + _newHeight;
                mDrawableSrc.set(left, top,
                        right, bottom);
            } else {
                // Portrait or square source, bottom holding the image height: very tall images
                // start at the view top, taller-than-frame ones are centered on the frame, equal
                // ones align to it, shorter ones are centered inside it. E.g. height 1200, frame
                // 1014, top margin 195: 1200 is not above 1404, so top = 195 - 93 = 102.
                if (bottom > floatDrwaableHeight + topMargin * 2) {
                    mDrawableSrc.set(left, 0, right, bottom);
                } else if (bottom > floatDrwaableHeight) {
                    // 居中
                    top = topMargin - (bottom - floatDrwaableHeight) / 2;
                    mDrawableSrc.set(left, top, right, bottom + top);
                } else if (bottom == floatDrwaableHeight) {
                    mDrawableSrc.set(left, topMargin, right, bottom + topMargin);
                } else {
                    top = topMargin + (floatDrwaableHeight - bottom) / 2;
                    mDrawableSrc.set(left, top, right, bottom + top);
                }
            }
            Trace.d("CropImageView mDrawableSrc width:" + mDrawableSrc.width() + ",height:" + mDrawableSrc.height());
            // The current position starts equal to the initial one; zoom limits keep using
            // mDrawableSrc.
            mDrawableDst.set(mDrawableSrc);

            // Normal mode leaves the frame rect empty, so getCropImage then passes an empty
            // region.
            if (cropImageType == CropImageType.Crop) {
                configFloatCropRect();
            } else {
                mDrawableFloat.setEmpty();
            }

            isFrist = false;
        }
        if (mDrawable != null) {
            mDrawable.setBounds(mDrawableDst);
        }
        mFloatDrawable.setBounds(mDrawableFloat);
    }

    private void init(Context context) {
        mContext = context;
        // A software layer is requested on API 11 and up; a failure is only printed. Margins and
        // frame size are then converted to pixels once.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFloatDrawable = new FloatDrawable(context);

        leftMargin = dipTopx(mContext, 11);
        rightMargin = dipTopx(mContext, 11);
        topMargin = dipTopx(mContext, 65);
        floatDrawableWidth = dipTopx(mContext, CROP_IMAGE_WIDTH);
        floatDrwaableHeight = dipTopx(mContext, CROP_IMAGE_HEIGHT);
        floatLeftMargin = dipTopx(context, 11);
        floatRightMragin = dipTopx(mContext, 11);

        // Paints for the grid lines and the dimming bands.
        linePoint = new Paint();
        linePoint.setColor(Color.parseColor("#AAFFFFFF"));
        linePoint.setStrokeWidth(3);
        linePoint.setStyle(Paint.Style.STROKE);
        linePoint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#99000000"));
    }

    /**
     * Dims four bands around the frame in Crop mode: above it, below it, and left and right of it
     * at frame height. The lower band's top comes to topMargin plus the frame height, since the
     * getHeight() terms cancel.
     */
    private void drawBackGround(Canvas canvas) {
        if (cropImageType == CropImageType.Crop) {
            //上矩形
            canvas.drawRect(0, 0, getWidth(), topMargin, backgroundPaint);
            //下矩形
            canvas.drawRect(0, topMargin + getHeight() - getHeight() + DensityUtil.dipToPx(mContext, CROP_IMAGE_HEIGHT),
                    getWidth(), getHeight() - topMargin + DensityUtil.dipToPx(mContext, CROP_IMAGE_HEIGHT), backgroundPaint);
            //左矩形
            canvas.drawRect(0, topMargin, leftMargin, topMargin + DensityUtil.dipToPx(mContext, CROP_IMAGE_HEIGHT), backgroundPaint);
            //右矩形
            canvas.drawRect(leftMargin + DensityUtil.dipToPx(mContext, CROP_IMAGE_WIDTH), topMargin, getWidth(), topMargin + DensityUtil.dipToPx(mContext, CROP_IMAGE_HEIGHT), backgroundPaint);
        }
    }

    /**
     * Draws a 3x3 grid inside the frame with two horizontal and two vertical lines at thirds;
     * step2 equals step because both use CROP_IMAGE_HEIGHT, which has the same value as
     * CROP_IMAGE_WIDTH.
     */
    private void drawLine(Canvas canvas) {
        if (cropImageType == CropImageType.Crop) {
            int step = DensityUtil.dipToPx(mContext, CROP_IMAGE_HEIGHT) / 3;
            canvas.drawLine(leftMargin, topMargin + step, leftMargin + DensityUtil.dipToPx(mContext, CROP_IMAGE_WIDTH), topMargin + step, linePoint);
            canvas.drawLine(leftMargin, topMargin + step * 2, leftMargin + DensityUtil.dipToPx(mContext, CROP_IMAGE_WIDTH), topMargin + step * 2, linePoint);
            int step2 = DensityUtil.dipToPx(mContext, CROP_IMAGE_HEIGHT) / 3;
            canvas.drawLine(leftMargin + step2, topMargin, leftMargin + step2, topMargin + DensityUtil.dipToPx(mContext, CROP_IMAGE_HEIGHT), linePoint);
            canvas.drawLine(leftMargin + step2 * 2, topMargin, leftMargin + step2 * 2, topMargin + DensityUtil.dipToPx(mContext, CROP_IMAGE_HEIGHT), linePoint);
        }
    }


    /**
     * Skips drawables with a zero intrinsic size, which give no usable aspect ratio.
     * configureBounds must precede adjustHeight, which reads the mDrawableSrc it builds; the image
     * is drawn first so grid, dim bands and float drawable layer over it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable != null) {
            if (mDrawable.getIntrinsicWidth() == 0 || mDrawable.getIntrinsicHeight() == 0) {
                return; // nothing to draw (empty bounds)
            }

            configureBounds();
            adjustHeight();
            mDrawable.draw(canvas);
            canvas.save();
            drawLine(canvas);
            drawBackGround(canvas);

            canvas.clipRect(mDrawableFloat, Region.Op.DIFFERENCE);
            canvas.restore();
            mFloatDrawable.draw(canvas);
        }
    }

    /**
     * Normal mode returns false so no gesture is consumed. Otherwise the pointer count first
     * updates mStatus, then the action is handled; returning true keeps the event stream coming to
     * this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropImageType == CropImageType.Normal) {
            return false;
        }
        // On the first event with two or more pointers only both start points are stored; zooming
        // begins on the next one.
        if (event.getPointerCount() > 1) {
            // 多个触碰点
            if (mStatus == STATUS_Touch_SINGLE) {
                // 设置多点触摸的状态
                mStatus = STATUS_TOUCH_MULTI_START;
                // 记录开始的两个点
                oldx_0 = event.getX(0);
                oldy_0 = event.getY(0);
                oldx_1 = event.getX(1);
                oldy_1 = event.getY(1);
            } else if (mStatus == STATUS_TOUCH_MULTI_START) {
                mStatus = STATUS_TOUCH_MULTI_TOUCHING;
            }
        } else {
            // 防止第一次移动出现巨大误差
            if (mStatus == STATUS_TOUCH_MULTI_START || mStatus == STATUS_TOUCH_MULTI_TOUCHING) {
                // 多点触摸转手写下单点触摸
                // 重置第一次触摸的点为当前点
                oldx_0 = 0;
                oldy_0 = 0;
                oldx_1 = 0;
                oldy_1 = 0;
                oldX = event.getX();
                oldY = event.getY();
            }
            mStatus = STATUS_Touch_SINGLE;
        }

        // getAction is not masked, so the pointer-down and pointer-up events of extra fingers fall
        // to default.
        switch (event.getAction()) {

            // 一只手指按下
            case MotionEvent.ACTION_DOWN: {
                oldX = event.getX();
                oldY = event.getY();
                break;
            }

            // 当触点移动时处理缩放平移
            case MotionEvent.ACTION_MOVE: {
                if (mStatus == STATUS_TOUCH_MULTI_TOUCHING) {

                    // 多个触碰点
                    // 获得当前两个点个坐标
                    float x_0 = event.getX(0);
                    float y_0 = event.getY(0);
                    float x_1 = event.getX(1);
                    float y_1 = event.getY(1);
                    // Distances are absolute per axis, and the axis whose distance changed more
                    // sets the ratio. E.g. old 100x40, new 150x50: x changed by 50 against 10, so
                    // ratio = 1.5 and a 600 px wide image becomes 900 px wide.
                    float _oldDX = Math.abs(oldx_1 - oldx_0);
                    float _oldDY = Math.abs(oldy_1 - oldy_0);
                    float _newDX = Math.abs(x_1 - x_0);
                    float _newDY = Math.abs(y_1 - y_0);

                    boolean isLarge = Math.abs(_newDY - _oldDY) > Math.abs(_newDX - _oldDX);

                    // 计算缩放系数
                    float ration;
                    if (isLarge) {
                        ration = _newDY / _oldDY;
                    } else {
                        ration = _newDX / _oldDX;
                    }
                    // 新的宽度和高度
                    int centerX = mDrawableDst.centerX();
                    int centerY = mDrawableDst.centerY();

                    // Height comes from the original aspect ratio, not the current height, so the
                    // shape stays fixed.
                    int _newWidth = (int) (mDrawableDst.width() * ration);
                    int _newHeight = (int) (_newWidth / oriRationWH);

                    // 相对初始位置的缩放比例
                    float tempZoomRation = (float) _newWidth / mDrawableSrc.width();
                    if (tempZoomRation >= maxZoomOut) {
                        _newWidth = (int) (maxZoomOut * mDrawableSrc.width());
                        _newHeight = (int) (_newWidth / oriRationWH);
                    } else if (tempZoomRation <= minZoomIn) {
                        _newWidth = (int) (minZoomIn * mDrawableSrc.width());
                        _newHeight = (int) (_newWidth / oriRationWH);
                    }
                    Trace.d(" CropImageView ACTION_MOVE _newWidth: " + _newWidth + ", _newHeight: " + _newHeight + ",tmpZoomRation:" + tempZoomRation + ",ration:" + ration);
                    // Resized about the old center, so the image grows or shrinks in place;
                    // halving truncates, so the result can lose a pixel.
                    mDrawableDst.set(centerX - _newWidth / 2,
                            centerY - _newHeight / 2,
                            centerX + _newWidth / 2,
                            centerY + _newHeight / 2);
                    invalidate();
                    // 为下一次计算保存数据
                    oldx_0 = x_0;
                    oldy_0 = y_0;
                    oldx_1 = x_1;
                    oldy_1 = y_1;
                }


                // 一个触点拖动
                else if (mStatus == STATUS_Touch_SINGLE) {
                    // 计算位移
                    int _x = (int) (event.getX() - oldX);
                    int _y = (int) (event.getY() - oldY);

                    // 保存最后位置
                    oldX = event.getX();
                    oldY = event.getY();

                    if ((_x != 0 || _y != 0)) {
                        mDrawableDst.offset(_x, _y);
                        invalidate();
                    }
                }
                break;
            }
            // 当屏幕上已经没有触点（手指）时
            case MotionEvent.ACTION_UP: {
                // Snapping happens only when the last finger lifts, so while dragging the image
                // may leave the frame.
                checkBounds();
                break;
            }

            default:
                break;
        }
        return true;
    }


    /**
     * Raises both one-shot flags so the next onDraw rebuilds the layout; it does not invalidate,
     * so the rebuild waits for the next draw.
     */
    public void resetByImageType() {
        isFrist = true;
        firstResize = true;
    }

    public void setCropImageType(CropImageType cropImageType) {
        this.cropImageType = cropImageType;
    }

    /**
     * This form always switches to Crop mode; both forms reset the crop size to
     * CROP_IMAGE_WIDTH/HEIGHT and invalidate, so the image is laid out again.
     */
    public void setDrawable(Drawable drawable, boolean isRotate) {
        this.mDrawable = drawable;
        cropWidth = CROP_IMAGE_WIDTH;
        cropHeight = CROP_IMAGE_HEIGHT;
        isFrist = true;
        firstResize = true;
        this.isRotate = isRotate;
        cropImageType = CropImageType.Crop;
        invalidate();
    }

    /**
     * Keeps the given mode, e.g. Normal to show the image with no frame or touch handling.
     */
    public void setDrawable(Drawable drawable, boolean isRotate, CropImageType cropImageType) {
        this.mDrawable = drawable;
        cropWidth = CROP_IMAGE_WIDTH;
        cropHeight = CROP_IMAGE_HEIGHT;
        isFrist = true;
        firstResize = true;
        this.isRotate = isRotate;
        this.cropImageType = cropImageType;
        invalidate();
    }

    /**
     * Must be called before the drawable is first drawn, since configureBounds and adjustHeight
     * read the orientation only during their one-shot runs.
     */
    public void setSrcImageSize(int srcWidth, int srcHeight) {
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
    }

    /**
     * Path of the last export, kept so the next export or deleteTempFile can remove it.
     */
    private String tempFilePath;

    // 获取剪切好的bitmap的方法
    public Bitmap getCropImage() {
        // Returns null until the view has a size, and mDrawable must be set. The drawable is drawn
        // at its current bounds into a view-sized ARGB_8888 bitmap, so bitmap pixels match view
        // coordinates and mDrawableFloat can serve directly as the crop region.
        Bitmap result = null;
        if (getWidth() > 0 && getHeight() > 0) {
            Bitmap tmpBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas newcanvas = new Canvas(tmpBitmap);
            mDrawable.draw(newcanvas);
            // The previous file is removed before a new path is made; the bitmap goes to
            // NativeUtil.a with 100, the path and true, and the path then goes to
            // FileUtil.logFileSize and BitmapUtil.imageLoaderCompress.
            deleteTempFile();
            tempFilePath = FileUtil.newImageFilePath();
            NativeUtil.a(tmpBitmap, 100, tempFilePath, true);
            FileUtil.logFileSize(tempFilePath);
            result = BitmapUtil.imageLoaderCompress(tempFilePath, mDrawableFloat.left, mDrawableFloat.top, mDrawableFloat.width(), mDrawableFloat.height());

        }
        return result;
    }

    /**
     * Does nothing before the first export.
     */
    public void deleteTempFile() {
        if (!TextUtils.isEmpty(tempFilePath)) {
            FileUtil.deletePath(tempFilePath);
        }
    }

    /**
     * Rounds to the nearest pixel; e.g. 11 dp at density 2.75 gives 30.25 + 0.5, truncated to 30.
     */
    public int dipTopx(Context mContext, float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
