/*
 * An image view that either paints a mask over a bitmap with the finger or pans and pinch-zooms
 * it, chosen by the mZoom and mDraw flags. initBitmaps or setBitmaps must run before drawing
 * works. They supply an original, a mask and an edited bitmap, and the edited one is displayed.
 * Each stroke stamps circles onto the mask, painted or cleared, and then composites the mask onto
 * the edited bitmap. One Matrix serves both as the display matrix and as the map from touch points
 * back to bitmap pixels. onMeasure resets it to fit and centre the image, and the zoom code keeps
 * the image's edges within bounds.
 */
package com.pelsalin.photodit.ui.other.costum_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class DrawableImageVIew extends AppCompatImageView implements View.OnTouchListener {
    float mDownx = 0;
    float mDowny = 0;
    float mUpx = 0;
    float mUpy = 0;
    /**
     * mOrigWidth and mOrigHeight are the image's fitted size on screen at zoom 1. mWidth and
     * mHeight are the view's size. onMeasure sets all four.
     */
    float mOrigWidth, mOrigHeight, mWidth, mHeight;
    private Paint mDrawPaint = new Paint();
    private float mRaduis = 10.0f;
    private Path mPath = new Path();
    private Paint mClearPaint = new Paint();
    private Canvas mCanvas, mMaskCanvas;
    private Matrix mMatrix = new Matrix();
    /**
     * mOriginalBitmap repaints the edited bitmap when erasing, and mMasked_bitmap accumulates the
     * strokes.
     */
    private Bitmap mOriginalBitmap, mMasked_bitmap;
    private boolean mZoom = false;
    private boolean mDraw = true;
    private boolean mErase = false;
    /**
     * Set by every draw-mode touch event that reaches a canvas, so a caller can tell that the
     * image was changed.
     */
    private boolean mRetouched = false;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * CLICK is not a mode. zoomActionUp uses it as the distance, in pixels, below which a lift
     * counts as a tap.
     */
    static final int CLICK = 3;
    int mMode = NONE;
    PointF mLastPoint = new PointF();
    PointF mStartPoint = new PointF();
    float mMinScale = 1f;
    float mMaxScale = 4f;
    float[] mFloats = new float[9];
    ScaleGestureDetector mScaleDetector;
    /**
     * The total zoom relative to the fitted image. ScaleListener keeps it between mMinScale and
     * mMaxScale, and onMeasure resets it to 1.
     */
    float mScaleFactor = 1;
    /**
     * mRight and mBottom are the largest leftward and upward shifts the scaled image may take.
     * mRedundantXSpace and mRedundantYSpace are the margins left by centring.
     */
    float mRight, mBottom,mBmWidth, mBmHeight, mRedundantXSpace, mRedundantYSpace;

    public DrawableImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mDrawPaint.setColor(Color.BLACK);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setImageMatrix(mMatrix);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Zoom wins when both flags are set, so touches then pan or pinch and nothing is drawn.
        // The detector handles pinches and performZoom handles drags, and only then is the changed
        // matrix applied.
        if (mZoom) {
            mScaleDetector.onTouchEvent(event);
            performZoom(event);
            setImageMatrix(mMatrix);
            invalidate();
        } else if (mDraw) {
            performDraw(event);
        }

        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    private void performZoom(MotionEvent event) {

        // x and y are the current translation, which zoomActionMove clamps against.
        mMatrix.getValues(mFloats);
        float x = mFloats[Matrix.MTRANS_X];
        float y = mFloats[Matrix.MTRANS_Y];
        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                zommActionDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                zoomActionMove(x, y, curr);
                break;

            case MotionEvent.ACTION_UP:
                zoomActionUp(curr);
                break;

            // Lifting one of two fingers ends the mode, so moves are ignored until a new down
            // event.
            case MotionEvent.ACTION_POINTER_UP:
                mMode = NONE;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                zoomPointerDown(event);
                break;
        }
    }

    private void performDraw(MotionEvent event) {
        if (mCanvas != null) {

            // getAction is compared with the plain constants. Down and up events of extra fingers
            // carry a pointer index in the upper bits, so they match none of these cases.
            final int action = event.getAction();

            setRetouched(true);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mDownx = getPointerCoords(event)[0];
                    mDowny = getPointerCoords(event)[1];
                    touch_start();
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mUpx = getPointerCoords(event)[0];
                    mUpy = getPointerCoords(event)[1];
                    touch_move();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    mUpx = getPointerCoords(event)[0];
                    mUpy = getPointerCoords(event)[1];
                    touch_up();
                    invalidate();
                    break;
            }
        }
    }


    /**
     * Maps a touch point from view space to bitmap pixels by inverting the display matrix and then
     * adding the scroll offset. Example: with no scroll, a matrix scale of 2 and a translation of
     * (100, 50), a touch at (300, 250) maps to ((300-100)/2, (250-50)/2) = (100, 100).
     */
    final float[] getPointerCoords(MotionEvent e) {
        final int index = e.getActionIndex();
        final float[] coords = new float[]{e.getX(index), e.getY(index)};
        Matrix matrix = new Matrix();
        getImageMatrix().invert(matrix);
        matrix.postTranslate(getScrollX(), getScrollY());
        matrix.mapPoints(coords);
        return coords;
    }

    /**
     * Does nothing unless all three bitmaps are given. The original is drawn onto the edited
     * bitmap, so the view starts out showing the unedited image. Canvas needs the edited and mask
     * bitmaps to be mutable.
     */
    public void initBitmaps(Bitmap original_bitmap, Bitmap mask_bitmap, Bitmap edited_bitmap) {
        if (original_bitmap == null || mask_bitmap == null || edited_bitmap == null)
            return;
        mOriginalBitmap = original_bitmap;
        mCanvas = new Canvas(edited_bitmap);
        mMasked_bitmap = mask_bitmap;
        mMaskCanvas = new Canvas(mMasked_bitmap);
        mCanvas.drawBitmap(original_bitmap, 0, 0, null);
        this.setImageBitmap(edited_bitmap);
    }

    /**
     * Wires the same fields as initBitmaps, but without the null check and without copying the
     * original, so the edited bitmap is shown as it is.
     */
    public void setBitmaps(Bitmap original_bitmap, Bitmap mask_bitmap, Bitmap edited_bitmap) {
        mOriginalBitmap = original_bitmap;
        mCanvas = new Canvas(edited_bitmap);
        mMasked_bitmap = mask_bitmap;
        mMaskCanvas = new Canvas(mMasked_bitmap);
        this.setImageBitmap(edited_bitmap);
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            mBmWidth = bm.getWidth();
            mBmHeight = bm.getHeight();
        }
    }

    public void setMaxZoom(float x) {
        mMaxScale = x;
    }


    /**
     * The brush radius at zoom 1. Strokes divide it by mScaleFactor, so at zoom 2 a radius of 10
     * becomes 5 in bitmap pixels.
     */
    public void setRaduis(float raduis) {
        mRaduis = raduis;
    }

    public void setErase(boolean erase) {
        mErase = erase;
    }

    public boolean isErase() {
        return mErase;
    }

    public void setZoom(boolean zoom) {
        mZoom = zoom;
    }

    public boolean isZoom() {
        return mZoom;
    }

    public void setDraw(boolean draw) {
        mDraw = draw;
    }

    public boolean isDraw() {
        return mDraw;
    }

    public boolean isRetouched() {
        return mRetouched;
    }

    public void setRetouched(boolean retouched) {
        mRetouched = retouched;
    }

    private void zoomActionUp(PointF curr) {
        mMode = NONE;
        // Distance from the first down. A lift that moved under 3 pixels on both axes counts as a
        // tap and fires performClick.
        int xDiff = (int) Math.abs(curr.x - mStartPoint.x);
        int yDiff = (int) Math.abs(curr.y - mStartPoint.y);
        if (xDiff < CLICK && yDiff < CLICK)
            performClick();
    }

    private void zoomActionMove(float x, float y, PointF curr) {
        // Panning happens only during a pinch or while zoomed in past the fitted size.
        if (mMode == ZOOM || (mMode == DRAG && mScaleFactor > mMinScale)) {
            float deltaX = curr.x - mLastPoint.x;// x difference
            float deltaY = curr.y - mLastPoint.y;// y difference
            float scaleWidth = Math.round(mOrigWidth * mScaleFactor);// width after applying current scale
            float scaleHeight = Math.round(mOrigHeight * mScaleFactor);// height after applying current scale
            // if scaleWidth is smaller than the views width
            // in other words if the image width fits in the view
            // limit left and right movement
            if (scaleWidth < mWidth) {
                deltaX = 0;
                // y must stay between -mBottom and 0, and deltaY is cut so that y + deltaY lands
                // on the nearer limit. Example: with y = -20, mBottom = 100 and deltaY = 30,
                // deltaY becomes 20 and the top edge stops at 0.
                if (y + deltaY > 0)
                    deltaY = -y;
                else if (y + deltaY < -mBottom)
                    deltaY = -(y + mBottom);
            }
            // if scaleHeight is smaller than the views height
            // in other words if the image height fits in the view
            // limit up and down movement
            else if (scaleHeight < mHeight) {
                deltaY = 0;
                if (x + deltaX > 0)
                    deltaX = -x;
                else if (x + deltaX < -mRight)
                    deltaX = -(x + mRight);
            }
            // if the image doesnt fit in the width or height
            // limit both up and down and left and right
            else {
                if (x + deltaX > 0)
                    deltaX = -x;
                else if (x + deltaX < -mRight)
                    deltaX = -(x + mRight);

                if (y + deltaY > 0)
                    deltaY = -y;
                else if (y + deltaY < -mBottom)
                    deltaY = -(y + mBottom);
            }
            // move the image with the matrix
            mMatrix.postTranslate(deltaX, deltaY);
            // set the last touch location to the current
            mLastPoint.set(curr.x, curr.y);
        }
    }

    private void zoomPointerDown(MotionEvent event) {
        // The reference point is reset to the first pointer's current position, so the next move
        // does not jump.
        mLastPoint.set(event.getX(), event.getY());
        mStartPoint.set(mLastPoint);
        mMode = ZOOM;
    }

    private void zommActionDown(MotionEvent event) {
        mLastPoint.set(event.getX(), event.getY());
        mStartPoint.set(mLastPoint);
        mMode = DRAG;
    }

    private void touch_start() {
        // Each stroke starts with an empty path.
        mPath.reset();
        mPath.moveTo(mUpx, mUpy);
    }

    /**
     * Each move stamps one circle at the latest point rather than drawing a line. When painting,
     * the path is cleared after every stamp. When erasing, the path keeps all its circles and
     * clears them from the mask each time, after the edited bitmap is reset to the original so
     * erased spots show the unedited image.
     */
    private void touch_move() {
        mDownx = mUpx;
        mDowny = mUpy;
        mPath.addCircle(mDownx, mDowny, mRaduis / mScaleFactor, Path.Direction.CCW);
        if (!mErase) {
            mMaskCanvas.drawPath(mPath, mDrawPaint);
            mPath.reset();
        } else {
            mMaskCanvas.drawPath(mPath, mClearPaint);
            mCanvas.drawBitmap(mOriginalBitmap, 0, 0, null);
        }
        // Transparent parts of the mask leave the edited bitmap as it is, and painted parts cover
        // it.
        mCanvas.drawBitmap(mMasked_bitmap, 0, 0, null);
    }

    /**
     * Adds the final circle at the lift point, with the same paint or erase handling as
     * touch_move.
     */
    private void touch_up() {
        mPath.addCircle(mUpx, mUpy, mRaduis / mScaleFactor, Path.Direction.CCW);
        if (!mErase) {
            mMaskCanvas.drawPath(mPath, mDrawPaint);
            mPath.reset();
        } else {
            mMaskCanvas.drawPath(mPath, mClearPaint);
            mCanvas.drawBitmap(mOriginalBitmap, 0, 0, null);
        }
        mCanvas.drawBitmap(mMasked_bitmap, 0, 0, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        //Fit to screen.
        float scale;
        float scaleX = mWidth / mBmWidth;
        float scaleY = mHeight / mBmHeight;
        scale = Math.min(scaleX, scaleY);
        mMatrix.setScale(scale, scale);
        // Any earlier zoom or pan is discarded along with the matrix.
        mScaleFactor = 1;

        // Center the image
        mRedundantYSpace =  mHeight - (scale *  mBmHeight);
        mRedundantXSpace =  mWidth - (scale * mBmWidth);
        mRedundantYSpace /= 2;
        mRedundantXSpace /= 2;

        mMatrix.postTranslate( mRedundantXSpace,  mRedundantYSpace);
        setImageMatrix(mMatrix);
        invalidate();
        mOrigWidth = mWidth - 2 * mRedundantXSpace;
        mOrigHeight = mHeight - 2 * mRedundantYSpace;
        // This equals mOrigWidth * mScaleFactor - mWidth, the amount by which the scaled image is
        // wider than the view. Example: a fitted width of 500 in a 500-wide view gives 0 at zoom 1
        // and 500 at zoom 2.
        mRight = mWidth * mScaleFactor - mWidth - (2 * mRedundantXSpace * mScaleFactor);
        mBottom = mHeight * mScaleFactor - mHeight - (2 * mRedundantYSpace * mScaleFactor);
    }


    /**
     * Turns each pinch step into a scale on the shared matrix and then keeps the image's edges in
     * range.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mMode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // This local mScaleFactor is only this event's step, while the outer field is the
            // running total.
            float mScaleFactor = detector.getScaleFactor();
            float origScale = DrawableImageVIew.this.mScaleFactor;       // capture the current matrix scale value
            DrawableImageVIew.this.mScaleFactor *= mScaleFactor;             // accumulate the total scale value
            // At a limit, the step is recomputed so the total lands exactly on it. Example: a
            // total of 3.5 and a step of 1.5 would give 5.25. With a max of 4, the total becomes 4
            // and the step 4 / 3.5 ≈ 1.14.
            if (DrawableImageVIew.this.mScaleFactor > mMaxScale) {
                // if max is reached cap scaling to max
                DrawableImageVIew.this.mScaleFactor = mMaxScale;
                mScaleFactor = mMaxScale / origScale;
            } else if (DrawableImageVIew.this.mScaleFactor < mMinScale) {
                // if min is reached cap scaling to min
                DrawableImageVIew.this.mScaleFactor = mMinScale;
                mScaleFactor = mMinScale / origScale;
            }

            mRight = mWidth * DrawableImageVIew.this.mScaleFactor - mWidth
                    - (2 * mRedundantXSpace * DrawableImageVIew.this.mScaleFactor);
            mBottom = mHeight * DrawableImageVIew.this.mScaleFactor - mHeight
                    - (2 * mRedundantYSpace * DrawableImageVIew.this.mScaleFactor);
            // While the scaled image still fits the view on either axis, scaling is about the view
            // centre so it stays centred. Otherwise scaling is about the fingers' focus point.
            if (mOrigWidth * DrawableImageVIew.this.mScaleFactor <= mWidth
                    || mOrigHeight * DrawableImageVIew.this.mScaleFactor <= mHeight) {
                mMatrix.postScale(mScaleFactor, mScaleFactor, mWidth / 2, mHeight / 2);
                // Zooming out can pull an edge inside the view, so the translation is moved back
                // into the range -mRight to 0 or -mBottom to 0.
                if (mScaleFactor < 1) {
                    mMatrix.getValues(mFloats);
                    float x = mFloats[Matrix.MTRANS_X];
                    float y = mFloats[Matrix.MTRANS_Y];
                    // the image width fits in the view: only keep it inside vertically
                    if (Math.round(mOrigWidth * DrawableImageVIew.this.mScaleFactor) < mWidth) {
                        if (y < -mBottom)
                            mMatrix.postTranslate(0, -(y + mBottom));
                        else if (y > 0)
                            mMatrix.postTranslate(0, -y);
                    } else {
                        if (x < -mRight)
                            mMatrix.postTranslate(-(x + mRight), 0);
                        else if (x > 0)
                            mMatrix.postTranslate(-x, 0);
                    }
                }
            } else {
                mMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());

                mMatrix.getValues(mFloats);
                float x = mFloats[Matrix.MTRANS_X];
                float y = mFloats[Matrix.MTRANS_Y];

                // Only a zoom-out step is clamped here, and it is clamped on both axes.
                if (mScaleFactor < 1) {
                    if (x < -mRight)
                        mMatrix.postTranslate(-(x + mRight), 0);
                    else if (x > 0)
                        mMatrix.postTranslate(-x, 0);

                    if (y < -mBottom)
                        mMatrix.postTranslate(0, -(y + mBottom));
                    else if (y > 0)
                        mMatrix.postTranslate(0, -y);
                }
            }

            DrawableImageVIew.this.setImageMatrix(mMatrix);
            DrawableImageVIew.this.invalidate();
            return true;
        }

    }
}
