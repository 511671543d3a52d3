/*
 * Finds the views an IndustryActivity uses, stores shai, title, todaa, tabHomefg and vpHomefg in
 * its fields, and routes clicks on shai, todaa, back, search and add to the activity's
 * onViewClicked. A missing id or a view of the wrong type makes construction fail while the
 * binding is built. The five clickable views are kept so unbind can clear their listeners; unbind
 * also nulls the activity's fields and refuses a second call.
 */
package dhm.com.source.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dhm.com.source.R;

public class IndustryActivity_ViewBinding implements Unbinder {
  private IndustryActivity target;

  private View shaiView;

  private View todaaView;

  private View backView;

  private View searchView;

  private View addView;

  @UiThread
  public IndustryActivity_ViewBinding(IndustryActivity target) {
    // Uses the window's decor view as the root, so the layout must be set on the activity before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryActivity_ViewBinding(final IndustryActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the shai field and its click listener.
    view = Utils.findRequiredView(source, R.id.shai, "field 'shai' and method 'onViewClicked'");
    target.shai = Utils.castView(view, R.id.shai, "field 'shai'", TextView.class);
    shaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.todaa, "field 'todaa' and method 'onViewClicked'");
    target.todaa = Utils.castView(view, R.id.todaa, "field 'todaa'", LinearLayout.class);
    todaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabHomefg = Utils.findRequiredViewAsType(source, R.id.tab_homefg, "field 'tabHomefg'", TabLayout.class);
    target.vpHomefg = Utils.findRequiredViewAsType(source, R.id.vp_homefg, "field 'vpHomefg'", ViewPager.class);
    // back, search and add have no fields in the activity; the binding keeps them only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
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
    IndustryActivity target = this.target;
    // target is set to null on the first unbind, which is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shai = null;
    target.title = null;
    target.todaa = null;
    target.tabHomefg = null;
    target.vpHomefg = null;

    // The listeners capture the activity, so clearing them keeps the views from holding it after
    // unbind.
    shaiView.setOnClickListener(null);
    shaiView = null;
    todaaView.setOnClickListener(null);
    todaaView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
