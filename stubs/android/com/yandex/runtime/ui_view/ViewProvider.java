// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served; a native map engine): plain in-memory version that lets the app's marker, camera and route code run.
package com.yandex.runtime.ui_view;

import android.view.View;
import android.view.ViewGroup;

/** Lays the view out at its wanted size, as the engine does before drawing it as an icon. */
public class ViewProvider {
    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void snapshot() {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
