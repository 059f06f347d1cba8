/*
 * Interception decides for each gesture whether it moves a row. ACTION_DOWN picks the row under
 * the finger and measures that row's last child. ACTION_MOVE claims the gesture once the
 * horizontal travel passes the touch slop and outweighs the vertical travel. From then on
 * onTouchEvent scrolls the row directly, and on release settle animates it with one shared
 * Scroller, stepped each frame by mSettleStep. mOpenView carries the open row from one gesture to
 * the next, and mScrollingView records which row the Scroller is moving.
 */
package com.zallelio.ble_nfc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

// A RecyclerView whose rows slide left, by at most the width of the row's last child (the delete
// item), and settle open or shut when let go. A touch on another row shuts the open one.
public class SlideRecyclerView extends RecyclerView {
    private final int mTouchSlop;
    private final Scroller mScroller;
    private ViewGroup mFlingView;   // the row under the current touch
    private ViewGroup mOpenView;    // the row left open
    private View mScrollingView;    // the row that mScroller moves
    /**
     * Width of the touched row's last child, the most it may slide. It is 0 when no row qualifies,
     * which turns sliding off for that gesture.
     */
    private int mMenuViewWidth;
    /**
     * mFirstX and mFirstY hold where the gesture began, for the slop test. mLastX holds the last x
     * handled, so each move scrolls by its own delta.
     */
    private float mFirstX, mFirstY, mLastX;
    private boolean mIsSlide;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mFirstX = mLastX = x;
                mFirstY = y;
                mIsSlide = false;
                View row = findChildViewUnder(x, y);
                // Only a row with two or more children can slide; a plain view or empty space
                // gives null.
                mFlingView = row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1 ? (ViewGroup) row : null;
                // The open row is shut only when the touch lands elsewhere. A touch on the open
                // row itself leaves it open, so it can be dragged back.
                if (mOpenView != null && mOpenView != mFlingView) {
                    settle(mOpenView, 0);
                    mOpenView = null;
                }
                mMenuViewWidth = mFlingView == null ? 0
                        : mFlingView.getChildAt(mFlingView.getChildCount() - 1).getWidth();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mFirstX;
                float dy = y - mFirstY;
                // Example, with a slop of 8 px: a move from x 400 to 370 at the same y has |dx|
                // 30, which is above 8 and above |dy| 0, so the list claims the gesture. A move to
                // 395 would not.
                if (mMenuViewWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsSlide = true;
                    mLastX = x;
                    // Returning true routes the later events of this gesture to onTouchEvent and
                    // sends a cancel to the child that had the down.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mIsSlide) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A leftward finger makes e.getX() smaller than mLastX, so scrollX grows. Example:
                // scroll 0, mLastX 300 and x 100 give 200, which is then clamped to the range 0 to
                // mMenuViewWidth.
                int scrollX = (int) (mFlingView.getScrollX() + mLastX - e.getX());
                mFlingView.scrollTo(Math.max(0, Math.min(scrollX, mMenuViewWidth)), 0);
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsSlide = false;
                // Half-way rule: with a 120 px item, a release at scroll 60 opens the row and a
                // release at 59 shuts it.
                boolean open = mFlingView.getScrollX() >= mMenuViewWidth / 2;
                settle(mFlingView, open ? mMenuViewWidth : 0);
                mOpenView = open ? mFlingView : null;
                break;
        }
        return true;
    }

    // Moves a row smoothly to the given scroll position, finishing any move already under way.
    private void settle(View row, int toX) {
        // The single Scroller moves one row at a time, so a row still animating first jumps to its
        // end position before the new row takes over.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            mScrollingView.scrollTo(mScroller.getFinalX(), 0);
        }
        mScrollingView = row;
        mScroller.startScroll(row.getScrollX(), 0, toX - row.getScrollX(), 0);
        postOnAnimation(mSettleStep);
    }

    /**
     * Reposts itself every frame while computeScrollOffset reports the Scroller still running, and
     * stops once it is finished.
     */
    private final Runnable mSettleStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                mScrollingView.scrollTo(mScroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };
}
