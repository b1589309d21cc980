/*
 * Animates a progress bar toward a requested value instead of jumping to it. setTargetProgress
 * stores the target in targetProgress and starts a linear Scroller run. computeScroll then copies
 * the scroller's x into the progress on each frame and chains further runs while the target is
 * still ahead. When the maximum is reached, the bar is hidden and the target is reset to 0, so the
 * next non-zero target starts again from 0.
 */
package com.telmero.bwallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.Scroller;

import java.util.concurrent.atomic.AtomicInteger;

public class SmoothProgressBar extends ProgressBar {

    public final String TAG = SmoothProgressBar.class.getSimpleName();
    public Scroller scroller;
    public AtomicInteger targetProgress = new AtomicInteger();

    public SmoothProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScroller(context);
    }


    /**
     * 根据距离计算时间
     */
    public final int calculateDuration(int distance) {
        // Shorter distances get shorter runs: a distance of 3 takes 80ms, 12 takes 150ms and 50
        // takes 200ms.
        if (distance <= 5 ) {
            return 80;
        }

        if (distance <= 20) {
            return 150;
        }

        return 200;
    }

    public final void initScroller(Context context) {
        scroller = new Scroller(context, new LinearInterpolator());
    }

    /**
     * 设置目标进度值 会有显示动画
     */
    public void setTargetProgress(int progress) {
        // Repeating the current target does nothing.
        if (targetProgress.get() == progress) {
            return;
        }

        // getAndSet returns the previous target, so origin is where the last request left off.
        int origin = targetProgress.getAndSet(progress);
        int target = targetProgress.get();

        // The first request after a reset animates from 0.
        if (origin == 0 && target > 0) {
            setVisibility(VISIBLE);
            scroller.startScroll(0, 0, target, 0, calculateDuration(target));
        } else if (scroller.isFinished() && target > origin) {
            int dis = target - origin;
            setVisibility(VISIBLE);
            scroller.startScroll(origin, 0, dis, 0, calculateDuration(dis));
        } else {
            // While a run is active, or when the target went down, only the stored target changes;
            // computeScroll picks it up once the run ends.
            invalidate();
            return;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {
            // Keeps the value from passing the run's final x.
            int progress = Math.min(scroller.getCurrX(), scroller.getFinalX());
            setProgress(progress);

            // Ending the run here lets the next frame fall into the else branch and check for a
            // newer target.
            if (progress == scroller.getFinalX()) {
                scroller.abortAnimation();
            }
        } else {
            // For example, with max 100 a target of 120 becomes 100, which hides the bar once the
            // progress reaches it.
            int target = Math.min(targetProgress.get(), getMax());
            if (target <= getProgress()) {
                if (target >= getMax()) {
                    //达到最大值 置0不显示
                    scroller = new Scroller(getContext(), new LinearInterpolator());
                    targetProgress.set(0);
                    setVisibility(GONE);
                } else if (target < getProgress()) {
                    setVisibility(VISIBLE);
                    scroller = new Scroller(getContext(), new LinearInterpolator());
                    scroller.startScroll(0, 0, target, 0, calculateDuration(target));
                }
                // No frame is requested on this path, so the loop stops until a new target
                // arrives.
                return;
            } else {
                int dis = target - getProgress();
                scroller.startScroll(getProgress(), 0, dis, 0, calculateDuration(dis));
            }
        }

        // Requests another frame so that computeScroll keeps stepping the run.
        postInvalidate();
    }
}
