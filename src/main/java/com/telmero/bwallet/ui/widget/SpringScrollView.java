/*
 * Scroll view with a rubber-band edge. While a drag pushes past the top or bottom, onTouchEvent
 * moves the whole view by a fraction of the finger travel instead of scrolling. On release,
 * springAnimation pulls translationY back to 0. touchStartY anchors the overscroll drag, with 0
 * meaning no anchor; it is cleared on release and whenever the drag leaves an edge state.
 */
package com.telmero.bwallet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import res.Styleables;

/**
 * 基于NestedScrollView的弹簧形式ScrollView
 */
public class SpringScrollView extends NestedScrollView {

    public float touchStartY = 0;
    /**
     * The final position is 0, so starting the animation returns the view to its untranslated
     * place.
     */
    public SpringAnimation springAnimation = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0);
    /**
     * Matters only when the content is no taller than the view.
     */
    public boolean unReachEnable = true;//不可达状态是否允许下拉
    public int maxHeight = 0;//设置scrollView的最大高度，不大于0则显示全部

    public SpringScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.SpringScrollView);
        maxHeight = (int) ta.getDimension(0, 0);
        ta.recycle();
        initSpring();
    }

    public final void initSpring() {
        // A damping ratio below 1 lets the return overshoot slightly before it settles.
        springAnimation.getSpring().setStiffness(180.0f);
        springAnimation.getSpring().setDampingRatio(0.86f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's height spec. For example, with maxHeight 300px, 500px of
            // content measures at 300 and scrolls, while shorter content wraps.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The top case also covers content that fits entirely, because scrollY is then 0.
                if (getScrollY() <= 0) {
                    if (touchStartY == 0) {
                        // Raw screen Y is used because the view itself moves, which would shift
                        // coordinates measured relative to the view.
                        touchStartY = ev.getRawY();
                    }

                    if (ev.getRawY() - touchStartY >= 0 || (unReachEnable && getScrollY() == 0 &&
                            getHeight() >= getChildAt(0).getMeasuredHeight() && ev.getRawY() - touchStartY <= 0)) {
                        // Dividing by 2.5 damps the pull: 100px of finger travel moves the view
                        // 40px.
                        setTranslationY((ev.getRawY() - touchStartY) / 2.5f);
                        return true;
                    }

                } else if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {

                    if (touchStartY == 0) {
                        touchStartY = ev.getRawY();
                    }

                    // At the bottom edge, only upward travel is turned into translation.
                    if (ev.getRawY() - touchStartY <= 0) {
                        setTranslationY((ev.getRawY() - touchStartY) / 2.5f);
                        return true;
                    }

                } else {
                    // Away from both edges, scrolling works normally.
                    return super.onTouchEvent(ev);
                }

                // Reached when the finger reverses out of the overscroll direction. The anchor and
                // translation reset at once, and normal scrolling resumes.
                touchStartY = 0;
                springAnimation.cancel();
                setTranslationY(0);
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Only a displaced view needs the spring.
                if (getTranslationY() != 0) {
                    springAnimation.start();
                }
                touchStartY = 0;
                break;
        }

        return super.onTouchEvent(ev);
    }

    public void setUnReachEnable(boolean enable) {
        this.unReachEnable = enable;
    }
}
