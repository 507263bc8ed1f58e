/*
 * Runs one of three follow-up steps for the history view, chosen by componentInitAction. Step 0
 * marks the current day as empty, step 1 lays out the sliding panel, and any other value shows the
 * loaded points. Each step writes to the shared fragment, and the last two also write to its
 * MapActivity. Those two do nothing once the fragment has no activity.
 */
package app.map;

import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;

import android.widget.LinearLayout;
import android.view.View;

import app.base.BaseActivity2;
import app.util2.AppUtils;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

public final class HistoryUpdateTask implements Runnable {
    /** Selects the task: 0 marks the day as empty, 1 lays out the panel, otherwise shows the loaded points. */
    public final int componentInitAction;
    public final HistoryAllDayFragment fragment;

    public HistoryUpdateTask(HistoryAllDayFragment fragment, int i) {
        this.componentInitAction = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.componentInitAction) {
            case 0:
                HistoryAllDayFragment fragment2 = this.fragment;
                fragment2.displayState = 2;
                // The key is startDate in milliseconds, the same key the click and date listeners
                // read. A later visit to this day therefore finds 2 rather than 3, and for another
                // user it falls back to displayState 0.
                fragment2.dayStates.put(fragment2.startDate.getTime(), 2);
                fragment2.binding.loading.setVisibility(View.GONE);
                fragment2.showMessageDialog();
                return;
            case 1:
                HistoryAllDayFragment fragment3 = this.fragment;
                if (fragment3.getActivity() != null) {
                    ((MapActivity) fragment3.requireActivity()).binding4.slidingUpPanel.setTouchEnabled(true);
                    // panelTop is the bottom navigation's top minus the collapsed panel height,
                    // and anchorTop is 147 dp above it. expandedHeight = panelTop - anchorTop +
                    // 214 dp, which is always 361 dp in pixels, whatever panelTop is.
                    int panelTop = ((BaseActivity2) fragment3.getActivity()).binding.bottomNavigation.getTop()
                            - ((MapActivity) fragment3.requireActivity()).binding4.slidingUpPanel.getPanelHeight();
                    int anchorTop = panelTop - AppUtils.dpToPx(fragment3.requireContext(), 147.0d);
                    int expandedHeight = panelTop - (anchorTop - AppUtils.dpToPx(fragment3.requireContext(), 214.0d));
                    MapActivity mapActivity = (MapActivity) fragment3.requireActivity();
                    // contentHeight is the collapsed panel height plus expandedHeight. The
                    // slide-up container gets one more panel height on top of that, the top spacer
                    // gets contentHeight, and the content view gets height 0.
                    int contentHeight = ((MapActivity) fragment3.requireActivity()).binding4.slidingUpPanel.getPanelHeight() + expandedHeight;
                    mapActivity.panelMode = 3;
                    mapActivity.expandedPanelHeight = contentHeight;
                    SlidingUpPanelLayout.LayoutParams panelLayoutParams = new SlidingUpPanelLayout.LayoutParams(mapActivity.binding4.slidingUpPanel.getPanelHeight() + contentHeight);
                    mapActivity.binding4.slideUpContainer.setLayoutParams(panelLayoutParams);
                    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight);
                    mapActivity.binding4.slidingTopSpace.setLayoutParams(contentParams);
                    LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    // The anchor point set below is (panelTop - anchorTop) / expandedHeight, cut
                    // to two decimals. With 147 and 361 dp this is 0.4072, which is stored as
                    // 0.40. The panel then opens at that anchor, with expansion allowed to the
                    // full height.
                    mapActivity.binding4.slidingContent.setLayoutParams(footerParams);
                    ((MapActivity) fragment3.requireActivity()).binding4.slidingUpPanel
                            .setAnchorPoint(((int) ((float) (panelTop - anchorTop) / expandedHeight * 100.0f)) / 100.0f);
                    ((MapActivity) fragment3.requireActivity()).binding4.slidingUpPanel.setExpandedPoint(1.0f);
                    ((MapActivity) fragment3.requireActivity()).binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
                    fragment3.binding.rootLayout.setVisibility(View.VISIBLE);
                    // Resetting loaded makes the next fullscreen tap in HistoryClickListener take
                    // the collapse branch again.
                    fragment3.loaded = false;
                }
                return;
            default:
                HistoryAllDayFragment fragment4 = this.fragment;
                if (fragment4.getActivity() != null) {
                    // The distance text is refreshed from pendingPoints and the panel is anchored.
                    // The loading spinner stays visible only while displayState is 1.
                    fragment4.updateDistanceText(fragment4.pendingPoints);
                    ((MapActivity) fragment4.requireActivity()).binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
                    if (fragment4.displayState != 1) {
                        fragment4.binding.loading.setVisibility(View.GONE);
                    }
                }
                return;
        }
    }
}
