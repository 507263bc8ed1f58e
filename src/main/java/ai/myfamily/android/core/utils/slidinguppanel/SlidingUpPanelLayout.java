package ai.myfamily.android.core.utils.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout with exactly two children: the main content, then a panel that slides up over it from
 * the bottom. The panel rests collapsed (hidden below the bottom edge), anchored (at the anchor
 * point, a fraction of its slide range) or expanded (at the expanded point); it can be dragged
 * between them unless touch is disabled.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelStateChanged(PanelState newState);
    }

    /**
     * A weight between 0 and 1 sizes the panel as that fraction of the layout's height.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public float weight = 0;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(int height) {
            super(MATCH_PARENT, height);
        }

        public LayoutParams(float weight) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.weight = weight;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public final List<PanelSlideListener> mPanelSlideListeners = new CopyOnWriteArrayList<>();

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private PanelState panelState = PanelState.COLLAPSED;
    private float slideOffset = 0f;
    private float anchorPoint = 1f;
    private float expandedPoint = 1f;
    private int slideRange;
    private boolean touchEnabled = true;
    private View scrollableView;
    private OnClickListener fadeOnClickListener;
    private float downX;
    private float downY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Moves the panel to the state's position (animated once laid out) and tells the listeners.
     */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        setPanelStateInternal(state);
        View panel = getPanel();
        if (panel == null || !isLaidOut()) {
            requestLayout();
            return;
        }
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), panelTop(offsetFor(state)))) {
            postInvalidateOnAnimation();
        } else {
            requestLayout();
        }
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public void setExpandedPoint(float expandedPoint) {
        if (expandedPoint > 0 && expandedPoint <= 1) {
            this.expandedPoint = expandedPoint;
            requestLayout();
        }
    }

    /**
     * Visible height of the collapsed panel: this layout moves a collapsed panel fully out of view.
     */
    public int getPanelHeight() {
        return 0;
    }

    public float getSlideOffset() {
        return slideOffset;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled && getPanel() != null;
    }

    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    /**
     * Called on a tap on the main content while the panel is not collapsed.
     */
    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListeners.remove(listener);
    }

    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) {
            return;
        }
        panelState = state;
        for (PanelSlideListener listener : mPanelSlideListeners) {
            listener.onPanelStateChanged(state);
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private float offsetFor(PanelState state) {
        switch (state) {
            case EXPANDED:
                return expandedPoint;
            case ANCHORED:
                return anchorPoint;
            case COLLAPSED:
                return 0f;
            default:
                return slideOffset;
        }
    }

    private int panelTop(float offset) {
        return getMeasuredHeight() - getPaddingBottom() - (int) (offset * slideRange);
    }

    private float offsetAt(int top) {
        return slideRange == 0 ? 0f : (float) (getMeasuredHeight() - getPaddingBottom() - top) / slideRange;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE && i == 0) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = lp.width == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(lp.width >= 0 ? lp.width : innerWidth, MeasureSpec.EXACTLY);
            int childHeightSpec;
            float weight = lp instanceof LayoutParams ? ((LayoutParams) lp).weight : 0;
            if (i == 1 && weight > 0 && weight < 1) {
                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (innerHeight * weight), MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height >= 0 ? lp.height : innerHeight, MeasureSpec.EXACTLY);
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (i == 1) {
                slideRange = child.getMeasuredHeight();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            slideOffset = offsetFor(panelState);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = i == 1 ? panelTop(slideOffset) : getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isTouchEnabled()) {
            dragHelper.abort();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isFadeTap(ev)) {
            playSoundEffect(android.view.SoundEffectConstants.CLICK);
            fadeOnClickListener.onClick(this);
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isTouchEnabled()) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isFadeTap(ev)) {
            playSoundEffect(android.view.SoundEffectConstants.CLICK);
            fadeOnClickListener.onClick(this);
            return true;
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private boolean isFadeTap(MotionEvent ev) {
        View panel = getPanel();
        return fadeOnClickListener != null && panel != null && panelState != PanelState.COLLAPSED
                && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop
                && ev.getY() < panel.getTop();
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != getPanel()) {
                return false;
            }
            // An expanded panel whose scrollable view can still scroll up leaves the drag to it.
            return !(panelState == PanelState.EXPANDED && scrollableView != null && scrollableView.canScrollVertically(-1));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(panelTop(expandedPoint), Math.min(top, panelTop(0f)));
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setPanelStateInternal(PanelState.DRAGGING);
            } else if (state == ViewDragHelper.STATE_IDLE) {
                View panel = getPanel();
                slideOffset = panel == null ? 0f : offsetAt(panel.getTop());
                if (slideOffset >= expandedPoint - 0.001f) {
                    setPanelStateInternal(PanelState.EXPANDED);
                } else if (slideOffset <= 0.001f) {
                    setPanelStateInternal(PanelState.COLLAPSED);
                } else {
                    setPanelStateInternal(PanelState.ANCHORED);
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            slideOffset = offsetAt(top);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float target;
            if (yvel < 0) {
                target = slideOffset < anchorPoint ? anchorPoint : expandedPoint;
            } else if (yvel > 0) {
                target = slideOffset > anchorPoint ? anchorPoint : 0f;
            } else {
                float[] stops = {0f, anchorPoint, expandedPoint};
                target = 0f;
                for (float stop : stops) {
                    if (Math.abs(stop - slideOffset) < Math.abs(target - slideOffset)) {
                        target = stop;
                    }
                }
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), panelTop(target));
            invalidate();
        }
    }
}
