/*
 * Wraps an InputPanel in a BaseHolder subclass, keeping the panel as a final reference.
 */
package app.listeners2;

import ai.myfamily.android.core.components.InputPanel;

import holders.BaseHolder;

public final class InputPanelHolder extends BaseHolder {
    public final InputPanel panel;

    public InputPanelHolder(InputPanel panel) {
        this.panel = panel;
    }
}
