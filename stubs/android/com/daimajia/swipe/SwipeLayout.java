// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout, no version served): a small FrameLayout that swipes to reveal its drag views.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The surface is the last child that is not a drag view. A horizontal drag moves it aside: to the
 * right to reveal the Left drag view, to the left to reveal the Right one. Let go past half the
 * drag view's width and the layout opens, otherwise it closes. open() and close() do the same
 * from code. Moves are immediate; there is no animation.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left,
        Right
    }

    /**
     * Only PullOut is supported: the drag view shows beside the moved surface.
     */
    public enum ShowMode {
        PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> mDragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private DragEdge mCurrentDragEdge = DragEdge.Right;
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mLeftSwipeEnabled = true;
    private boolean mRightSwipeEnabled = true;

    private boolean mOpen;
    /**
     * Horizontal offset of the surface: positive while the Left view shows, negative for Right.
     */
    private float mOffset;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Makes child the view revealed from the given edge. A null child is ignored.
     */
    public void addDrag(DragEdge dragEdge, View child) {
        if (child == null) {
            return;
        }
        mDragViews.put(dragEdge, child);
        if (!(mOpen && dragEdge == mCurrentDragEdge)) {
            child.setVisibility(INVISIBLE);
        }
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
    }

    /**
     * The edge last opened or dragged.
     */
    public DragEdge getDragEdge() {
        return mCurrentDragEdge;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        mLeftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        mRightSwipeEnabled = enabled;
    }

    /**
     * Opens the current drag edge.
     */
    public void open() {
        open(mCurrentDragEdge);
    }

    /**
     * Reveals the drag view of the edge, if that edge has one and is enabled.
     */
    public void open(DragEdge dragEdge) {
        if (!canSwipe(dragEdge) || (mOpen && dragEdge == mCurrentDragEdge)) {
            return;
        }
        if (mOpen) {
            close(false);
        }
        // A drag has already reported the start.
        if (mOffset == 0) {
            for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
                listener.onStartOpen(this);
            }
        }
        mCurrentDragEdge = dragEdge;
        float distance = getDragDistance(dragEdge);
        moveTo(dragEdge == DragEdge.Left ? distance : -distance);
        mOpen = true;
        for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
            listener.onOpen(this);
        }
    }

    public void close() {
        close(true);
    }

    /**
     * Puts the surface back; smooth is accepted for the callers but the move is immediate.
     */
    public void close(boolean smooth) {
        if (!mOpen && mOffset == 0) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
            listener.onStartClose(this);
        }
        moveTo(0);
        mOpen = false;
        for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
            listener.onClose(this);
        }
    }

    private boolean canSwipe(DragEdge dragEdge) {
        boolean enabled = dragEdge == DragEdge.Left ? mLeftSwipeEnabled : mRightSwipeEnabled;
        return enabled && mDragViews.containsKey(dragEdge);
    }

    private float getDragDistance(DragEdge dragEdge) {
        View dragView = mDragViews.get(dragEdge);
        int width = dragView.getWidth();
        if (width == 0) {
            width = dragView.getMeasuredWidth();
        }
        if (width == 0) {
            width = getWidth();
        }
        return width;
    }

    private View getSurfaceView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!mDragViews.containsValue(child)) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(float offset) {
        mOffset = offset;
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(offset);
        }
        for (Map.Entry<DragEdge, View> entry : mDragViews.entrySet()) {
            boolean shown = offset != 0 && entry.getKey() == mCurrentDragEdge;
            entry.getValue().setVisibility(shown ? VISIBLE : INVISIBLE);
        }
        for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
            listener.onUpdate(this, (int) offset, 0);
        }
    }

    /**
     * Starts a drag once the finger has moved sideways past the touch slop.
     */
    private boolean startDrag(float dx, float dy) {
        if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        DragEdge dragEdge = mOpen ? mCurrentDragEdge : (dx > 0 ? DragEdge.Left : DragEdge.Right);
        if (!canSwipe(dragEdge)) {
            return false;
        }
        mCurrentDragEdge = dragEdge;
        mDragging = true;
        mStartOffset = mOffset;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (!mOpen && mOffset == 0) {
            for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
                listener.onStartOpen(this);
            }
        }
        return true;
    }

    private void dragTo(float offset) {
        float distance = getDragDistance(mCurrentDragEdge);
        if (mCurrentDragEdge == DragEdge.Left) {
            offset = Math.max(0, Math.min(distance, offset));
        } else {
            offset = Math.max(-distance, Math.min(0, offset));
        }
        moveTo(offset);
    }

    private void release() {
        for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
            listener.onHandRelease(this, 0, 0);
        }
        if (Math.abs(mOffset) > getDragDistance(mCurrentDragEdge) / 2) {
            if (mOpen) {
                // Already open: settle back to the full offset.
                float distance = getDragDistance(mCurrentDragEdge);
                moveTo(mCurrentDragEdge == DragEdge.Left ? distance : -distance);
            } else {
                open(mCurrentDragEdge);
            }
        } else {
            close(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDrag(ev.getX() - mDownX, ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDrag(ev.getX() - mDownX, ev.getY() - mDownY);
                }
                if (mDragging) {
                    dragTo(mStartOffset + ev.getX() - mDownX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
