/*
 * Connects ChangepwdActivity's layout to its fields and click handler. The constructor looks up
 * both EditTexts and routes clicks on back and sure to onViewClicked. It keeps those two views so
 * that unbind can detach their listeners and clear every reference. The one-argument constructor
 * uses the window's decor view as the root for all lookups.
 */
package dhm.com.source.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dhm.com.source.R;

public class ChangepwdActivity_ViewBinding implements Unbinder {
  private ChangepwdActivity target;

  private View backView;

  private View sureView;

  @UiThread
  public ChangepwdActivity_ViewBinding(ChangepwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangepwdActivity_ViewBinding(final ChangepwdActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is absent from the layout or the view has a
    // different type.
    target.userpwd = Utils.findRequiredViewAsType(source, R.id.userpwd, "field 'userpwd'", EditText.class);
    target.newpwd = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'newpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so one press on sure leads to one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangepwdActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userpwd = null;
    target.newpwd = null;

    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
