/*
 * Connects SearchActivity's annotated view fields and its onViewClicked handler to views in a
 * layout, and undoes that link in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. It then attaches a click listener to the back button and the four
 * tab views, each forwarding to onViewClicked, and keeps each of those views in a field so unbind
 * can detach its listener. After unbind the activity's view fields are null, and a second unbind
 * throws.
 */
package dhm.com.source.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dhm.com.source.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View articleView;

  private View videoView;

  private View posterView;

  private View userView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.articleText = Utils.findRequiredViewAsType(source, R.id.article_text, "field 'articleText'", TextView.class);
    target.articleLine = Utils.findRequiredViewAsType(source, R.id.article_line, "field 'articleLine'", TextView.class);
    target.videoText = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'videoText'", TextView.class);
    target.videoLine = Utils.findRequiredViewAsType(source, R.id.video_line, "field 'videoLine'", TextView.class);
    target.posterText = Utils.findRequiredViewAsType(source, R.id.poster_text, "field 'posterText'", TextView.class);
    target.posterLine = Utils.findRequiredViewAsType(source, R.id.poster_line, "field 'posterLine'", TextView.class);
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text, "field 'userText'", TextView.class);
    target.userLine = Utils.findRequiredViewAsType(source, R.id.user_line, "field 'userLine'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article, "method 'onViewClicked'");
    articleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster, "method 'onViewClicked'");
    posterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "method 'onViewClicked'");
    userView = view;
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
    SearchActivity target = this.target;
    // Clearing target right after the check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.articleText = null;
    target.articleLine = null;
    target.videoText = null;
    target.videoLine = null;
    target.posterText = null;
    target.posterLine = null;
    target.userText = null;
    target.userLine = null;
    target.recy = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    articleView.setOnClickListener(null);
    articleView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    posterView.setOnClickListener(null);
    posterView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
