/*
 * Receives the entry IconAdapter.select picks, before rows redraw.
 */
package adapters;

import app.calendar.IconInfo;

public interface OnIconSelectedListener {
  void onIconSelected(IconInfo iconInfo);
}
