/*
 * Connects a MemberActivity to the views of its inflated layout and routes their clicks back into
 * it. The constructor looks up each view by resource id under a root view and stores it in a field
 * of the activity. For the views that take clicks, it also keeps its own reference and installs a
 * listener that forwards to the activity's single onViewClicked method. unbind reverses this work
 * and may run only once after construction, because the second call finds target already null and
 * throws.
 */
package dhm.com.source.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import dhm.com.source.R;

public class MemberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. After that it is null, and unbind uses that null
   * to reject a repeated call.
   */
  private MemberActivity target;

  /**
   * References to every view that got a click listener, kept so that unbind can detach those
   * listeners. Three of them (back, sure, linCoupon) have no matching field on the activity.
   */
  private View btnBojinView;
  private View bojinsView;
  private View btnHuangjinView;
  private View huangjinView;
  private View payAlipayView;
  private View payWechatView;
  private View btnBaijinView;
  private View baijinView;
  private View backView;
  private View sureView;
  private View linCouponView;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Searches from the window's decor view. The activity's layout must therefore already be set
    // before this runs, or the required lookups below will not find their ids and will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    // The target is stored before any lookup, so unbind always has it to clear.
    this.target = target;

    // A scratch variable, reused for each view that needs both a cast and a click listener.
    View view;
    // Butter Knife's required lookup throws IllegalStateException if the id is absent or the view
    // has the wrong type. The quoted text names the field in that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.taocanName = Utils.findRequiredViewAsType(source, R.id.taocanName, "field 'taocanName'", TextView.class);
    target.oldprice = Utils.findRequiredViewAsType(source, R.id.oldprice, "field 'oldprice'", TextView.class);
    // The view is found and then cast in two separate steps, so the same View object can be stored
    // in the typed field, kept for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_bojin, "field 'btnBojin' and method 'onViewClicked'");
    target.btnBojin = Utils.castView(view, R.id.btn_bojin, "field 'btnBojin'", Button.class);
    btnBojinView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before its reset is posted back
    // to the main thread. A rapid double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls this same method with itself as the argument, so onViewClicked
        // must tell the views apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bojins, "field 'bojins' and method 'onViewClicked'");
    target.bojins = Utils.castView(view, R.id.bojins, "field 'bojins'", LinearLayout.class);
    bojinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.eleven = Utils.findRequiredViewAsType(source, R.id.eleven, "field 'eleven'", LinearLayout.class);
    target.seven = Utils.findRequiredViewAsType(source, R.id.seven, "field 'seven'", LinearLayout.class);
    target.moneyBo = Utils.findRequiredViewAsType(source, R.id.money_bo, "field 'moneyBo'", TextView.class);
    target.oldpriceBo = Utils.findRequiredViewAsType(source, R.id.oldprice_bo, "field 'oldpriceBo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_huangjin, "field 'btnHuangjin' and method 'onViewClicked'");
    target.btnHuangjin = Utils.castView(view, R.id.btn_huangjin, "field 'btnHuangjin'", Button.class);
    btnHuangjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.huangjin, "field 'huangjin' and method 'onViewClicked'");
    target.huangjin = Utils.castView(view, R.id.huangjin, "field 'huangjin'", LinearLayout.class);
    huangjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay, "field 'pay_alipay' and method 'onViewClicked'");
    target.pay_alipay = Utils.castView(view, R.id.pay_alipay, "field 'pay_alipay'", LinearLayout.class);
    payAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_wechat, "field 'pay_wechat' and method 'onViewClicked'");
    target.pay_wechat = Utils.castView(view, R.id.pay_wechat, "field 'pay_wechat'", LinearLayout.class);
    payWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moneyBai = Utils.findRequiredViewAsType(source, R.id.money_bai, "field 'moneyBai'", TextView.class);
    target.oldpriceBai = Utils.findRequiredViewAsType(source, R.id.oldprice_bai, "field 'oldpriceBai'", TextView.class);
    target.huiyuan = Utils.findRequiredViewAsType(source, R.id.huiyuan, "field 'huiyuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_baijin, "field 'btnBaijin' and method 'onViewClicked'");
    target.btnBaijin = Utils.castView(view, R.id.btn_baijin, "field 'btnBaijin'", Button.class);
    btnBaijinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baijin, "field 'baijin' and method 'onViewClicked'");
    target.baijin = Utils.castView(view, R.id.baijin, "field 'baijin'", LinearLayout.class);
    baijinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.coupontishi = Utils.findRequiredViewAsType(source, R.id.coupontishi, "field 'coupontishi'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.wechat_check = Utils.findRequiredViewAsType(source, R.id.wechat_check, "field 'wechat_check'", ImageView.class);
    target.alipay_check = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipay_check'", ImageView.class);
    // Only a listener is wanted here, with no activity field. The error text therefore mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_coupon, "method 'onViewClicked'");
    linCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and then nulls the field, so the clearing below still works
    // while any later call to unbind throws.
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity, so the activity keeps no references to these views
    // once unbinding is done.
    target.image = null;
    target.nick = null;
    target.money = null;
    target.taocanName = null;
    target.oldprice = null;
    target.btnBojin = null;
    target.bojins = null;
    target.eleven = null;
    target.seven = null;
    target.moneyBo = null;
    target.oldpriceBo = null;
    target.btnHuangjin = null;
    target.huangjin = null;
    target.pay_alipay = null;
    target.pay_wechat = null;
    target.moneyBai = null;
    target.oldpriceBai = null;
    target.huiyuan = null;
    target.btnBaijin = null;
    target.baijin = null;
    target.coupontishi = null;
    target.recy = null;
    target.wechat_check = null;
    target.alipay_check = null;

    // Removes each listener, because each one captures target. This cuts the link from the views
    // back to the activity and also stops clicks from reaching onViewClicked after unbind.
    btnBojinView.setOnClickListener(null);
    btnBojinView = null;
    bojinsView.setOnClickListener(null);
    bojinsView = null;
    btnHuangjinView.setOnClickListener(null);
    btnHuangjinView = null;
    huangjinView.setOnClickListener(null);
    huangjinView = null;
    payAlipayView.setOnClickListener(null);
    payAlipayView = null;
    payWechatView.setOnClickListener(null);
    payWechatView = null;
    btnBaijinView.setOnClickListener(null);
    btnBaijinView = null;
    baijinView.setOnClickListener(null);
    baijinView = null;
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    linCouponView.setOnClickListener(null);
    linCouponView = null;
  }
}
