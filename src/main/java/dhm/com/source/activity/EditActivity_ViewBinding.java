/*
 * Connects EditActivity's two RecyclerView fields to the views with ids edit and more, and routes
 * clicks on the back view to onViewClicked. unbind clears those fields and the listener, and a
 * second unbind throws IllegalStateException.
 */
package dhm.com.source.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dhm.com.source.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View backView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of another type; the quoted field name is used in that error
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mRecyclerView'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap calls finish
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // A null target means unbind already ran; the check makes a second call fail loudly rather
    // than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.more = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
