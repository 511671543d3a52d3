/*
 * Looks up the views a ForgetActivity needs inside a root view, stores them in the activity's
 * fields, and sends clicks on getcode, next_type, code_text and back to the activity's one
 * onViewClicked handler, which tells them apart by view id. A required view whose id is missing or
 * whose type does not match makes construction fail at once. The binding keeps each clickable view
 * so unbind can detach its listener, and unbind works only once per binding.
 */
package dhm.com.source.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dhm.com.source.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View getcodeView;

  private View nextTypeView;

  private View codeTextView;

  private View backView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    View view;
    // The view is looked up once and used for both the field and the click listener; the message
    // names both uses, so a missing id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    getcodeView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession before calling
    // doClick, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_type, "field 'nextType' and method 'onViewClicked'");
    target.nextType = Utils.castView(view, R.id.next_type, "field 'nextType'", Button.class);
    nextTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editImage = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'editImage'", EditText.class);
    target.codeImage = Utils.findRequiredViewAsType(source, R.id.code_image, "field 'codeImage'", WebView.class);
    view = Utils.findRequiredView(source, R.id.code_text, "field 'codeText' and method 'onViewClicked'");
    target.codeText = Utils.castView(view, R.id.code_text, "field 'codeText'", TextView.class);
    codeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no field in the activity, only a click handler, so backView is the only reference
    // kept and is needed just for unbind.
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
    ForgetActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tishi = null;
    target.phone = null;
    target.code = null;
    target.getcode = null;
    target.nextType = null;
    target.editImage = null;
    target.codeImage = null;
    target.codeText = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable after unbind.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    nextTypeView.setOnClickListener(null);
    nextTypeView = null;
    codeTextView.setOnClickListener(null);
    codeTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
