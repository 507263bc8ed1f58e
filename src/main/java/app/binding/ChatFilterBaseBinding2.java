/*
 * Holds non-null references to the views of a chat filter panel: a close image and three
 * title-plus-list pairs for read, delivered and pending entries. The constructor stores the
 * references it is given and keeps no other state, so a subclass has to find the views and pass
 * them in the order of the parameters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatFilterBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView deliveredRecycler;

  @NonNull
  public final TextView deliveredTitle;

  @NonNull
  public final RecyclerView pendingRecycler;

  @NonNull
  public final TextView pendingTitle;

  @NonNull
  public final RecyclerView readRecycler;

  @NonNull
  public final TextView readTitle;

  public ChatFilterBaseBinding2(Object _bindingComponent, View _root, ImageView _closeButton,
      RecyclerView _deliveredList, TextView _deliveredTitle, RecyclerView _otherList,
      TextView _otherTitle, RecyclerView _readList, TextView _readTitle) {
    // The 0 tells the base class there are no observable local fields to track.
    super(_bindingComponent, _root, 0);
    this.closeButton = _closeButton;
    this.deliveredRecycler = _deliveredList;
    this.deliveredTitle = _deliveredTitle;
    // pendingRecycler and pendingTitle take the views passed as _otherList and _otherTitle.
    this.pendingRecycler = _otherList;
    this.pendingTitle = _otherTitle;
    this.readRecycler = _readList;
    this.readTitle = _readTitle;
  }
}
