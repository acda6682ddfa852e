/*
 * Draws four circles of the same color at the quarter points of the view, and after start moves
 * each one to the next corner clockwise so the group appears to rotate. onMeasure derives the
 * positions and the radius from the measured size, and onDraw reads four movable coordinates.
 * animationDraw drives two of those coordinates with each of its two animators. start and cancel
 * set stopAnimation, which the set's end listener checks to decide whether to run another round.
 */
package client.xiudian_overseas.base.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingViewTwo extends View {

    private Paint mPaint;
    private int mWidth;
    private int mHeight;

    /**
     * Each holds one moving coordinate: leftDown is the top-left circle's x, rightDown the
     * top-right circle's y, leftUp the bottom-left circle's y, and rightUp the bottom-right
     * circle's x.
     */
    private float leftDown = 0;
    private float leftUp = 0;
    private float rightDown = 0;
    private float rightUp = 0;

    private float radius = 0;

    /**
     * These are the animation endpoints, read when animationDraw builds the animators, so start
     * must follow a measure or both stay 0.
     */
    private float juliW;
    private float juliW3;

    private boolean isInitAnimation = false;
    /**
     * True means keep looping, because the end listener restarts the set only while this is set.
     */
    private boolean stopAnimation = false;

    private ValueAnimator valueAnimatorRightDown;
    private ValueAnimator valueAnimatorRightUp;

    private AnimatorSet animatorSet;

    public LoadingViewTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoadingViewTwo(Context context) {
        this(context, null);
    }

    public LoadingViewTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#13B88A"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth =getMeasuredWidth();
        mHeight=getMeasuredHeight();
        // Integer division happens before the value widens to float, so a width of 202 gives juliW
        // 50 and juliW3 150.
        juliW = mWidth / 4;
        juliW3 = mWidth / 4 * 3;

        leftDown = mWidth / 4;
        leftUp = mHeight / 4 * 3;

        rightDown = mHeight / 4;
        rightUp = mWidth / 4 * 3;

        // For a width of 200 the radius is about 36.4, so circles spaced 100 pixels apart never
        // touch.
        radius = mWidth / 5.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(leftDown, mHeight / 4, radius, mPaint);

        canvas.drawCircle(mWidth / 4 * 3, rightDown, radius, mPaint);

        canvas.drawCircle(mWidth / 4, leftUp, radius, mPaint);

        canvas.drawCircle(rightUp, mHeight / 4 * 3, radius, mPaint);


    }

    private void animationDraw() {

        isInitAnimation = true;

        // Moves the top-left circle right and the top-right circle down over the same range;
        // because that range comes from the width, the vertical travel lines up with the corners
        // only in a square view.
        valueAnimatorRightDown = ValueAnimator.ofFloat(juliW, juliW3);
        valueAnimatorRightDown.setDuration(300);
        valueAnimatorRightDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightDown = (float) animation.getAnimatedValue();
                leftDown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Runs the opposite way, moving the bottom-right circle left and the bottom-left circle up
        // to complete the clockwise shift.
        valueAnimatorRightUp = ValueAnimator.ofFloat(juliW3, juliW);
        valueAnimatorRightUp.setDuration(300);
        valueAnimatorRightUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightUp = (float) animation.getAnimatedValue();
                leftUp = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        //往复动画：两个动画一块播放
        animatorSet = new AnimatorSet();
        // The delay applies on every restart as well, so each round is a 300 ms pause followed by
        // a 300 ms move.
        animatorSet.setStartDelay(300);
        animatorSet.play(valueAnimatorRightDown).with(valueAnimatorRightUp);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snapping back to the starting corners cannot be seen because the circles are
                // identical, so the next round looks like continued rotation.
                leftDown = mWidth / 4;
                leftUp = mHeight / 4 * 3;

                rightDown = mHeight / 4;
                rightUp = mWidth / 4 * 3;
                if (stopAnimation) {
                    invalidate();
                    animation.start();//循环启动动画
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animation.end();
                //重置状态
                stopAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        stopAnimation = true;
        animatorSet.start();
    }


    public void cancel() {
        // Clearing the flag first stops the end callback fired by cancelling the set from
        // restarting it, and the nulled animators make start build fresh ones.
        stopAnimation = false;
        if (valueAnimatorRightDown != null) {
            valueAnimatorRightDown.cancel();
            valueAnimatorRightDown = null;
        }
        if (valueAnimatorRightUp != null) {
            valueAnimatorRightUp.cancel();
            valueAnimatorRightUp = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.end();
            animatorSet = null;
        }
    }

    public void start() {
        stopAnimation = true;
        animationDraw();
    }
}
