/*
 * Binds MinecardActivity's views and click handlers: each BindView field is filled from the
 * layout, and each view named in its OnClick annotation gets a DebouncingOnClickListener that
 * forwards the tap to onViewClicked. The clicked views are kept so that unbind can detach their
 * listeners and clear the activity's fields.
 */
package dhm.com.source.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dhm.com.source.R;

public class MinecardActivity_ViewBinding implements Unbinder {
  private MinecardActivity target;

  private View moreView;

  private View guanzhuView;

  private View todaaView;

  private View backView;

  @UiThread
  public MinecardActivity_ViewBinding(MinecardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinecardActivity_ViewBinding(final MinecardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout; castView
    // then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", Button.class);
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todaa, "field 'todaa' and method 'onViewClicked'");
    target.todaa = Utils.castView(view, R.id.todaa, "field 'todaa'", LinearLayout.class);
    todaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recy only gets a field, since it has no click binding.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // back has no field, only the click method, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    MinecardActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanzhu = null;
    target.todaa = null;
    target.more = null;
    target.recy = null;

    // Removing the listeners drops their hold on the activity, which each listener reaches through
    // target.
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    todaaView.setOnClickListener(null);
    todaaView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
