/*
 * Shows a user's card page with a list of their posts, liked videos or favorite articles, lets a
 * visitor follow or unfollow that user, and lets the owner delete posts or share the card through
 * IWXAPI as a mini-program message. Every server call goes through PressenterImpl.sendMessage, and
 * every reply comes back to requesta, which picks its handler by the reply's bean class. onResume
 * fetches the profile, and that reply then requests the post list. Fields uid and uids decide
 * which controls show, while isfavorite, page and delposition carry state from a click to its
 * later reply.
 */
package dhm.com.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dhm.com.source.R;
import dhm.com.source.adapter.MineCardAdapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.CollectUserBean;
import dhm.com.source.entity.DynamicListaBean;
import dhm.com.source.entity.FabulousVideoBean;
import dhm.com.source.entity.FavoriteArticleBean;
import dhm.com.source.entity.GetUserInfoBean;
import dhm.com.source.utils.SpUtils;
import dhm.com.source.utils.mapapi.Util;

import java.util.HashMap;
import java.util.Map;

public class MinecardActivity extends BaseActivity implements LoginContract.IView, IWXAPIEventHandler {
    @BindView(R.id.guanzhu)
    Button guanzhu;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.todaa)
    LinearLayout todaa;
    private PressenterImpl pressenter;
    private MineCardAdapter adapter;
    /**
     * Id of the logged-in user, read through SpUtils; sent as the acting uid on visitor, follow
     * and unfollow calls.
     */
    private String uids;
    /**
     * Id of the profile being shown, taken from the launching intent; it must be present because
     * initView calls equals on it.
     */
    private String uid;
    /**
     * Owner's share and edit menu; rebuilt on each onResume.
     */
    private PopupWindow popWindow;
    /**
     * Per-post delete menu; rebuilt on each onResume.
     */
    private PopupWindow popWindows;
    /**
     * Last successful post list; the delete popup and the delete reply both index into it with
     * delposition, so a post list must have arrived first.
     */
    private DynamicListaBean dynamicListaBean;
    /**
     * Profile from the last get_userinfo reply; its avatar and nickname are copied onto each post,
     * and its mobile and nickname go into the share message.
     */
    private GetUserInfoBean getUserInfoBean;
    /**
     * 1 while the logged-in user follows the shown user, else 0; onViewClicked uses it to choose
     * between the add call and the unfollow search, and Bean replies update it.
     */
    private int isfavorite = 0;
    /**
     * Page of the followed-users list to request next during an unfollow search; set to 1 when a
     * search starts and when it finds the user.
     */
    int page = 1;
    /**
     * Position of the post whose delete menu was opened last; read when the delete request is
     * built and again when its reply removes the entry.
     */
    private int delposition;
    private IWXAPI api;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    final String TAG = "微信分享结果";
    @Override
    protected int getLayout() {
        return R.layout.activity_minecard;
    }

    @Override
    @SuppressLint("NewApi")
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // setStatusBarColor needs API 21, which the NewApi suppression covers; the flags below
        // draw content under the status and navigation bars and ask for dark status icons, which
        // LIGHT_STATUS_BAR only supports from API 23.
        getWindow().setStatusBarColor(getResources().getColor(R.color.card));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        uids = SpUtils.getString(this, "uid");
        uid = getIntent().getStringExtra("uid");
        // The launching intent is handed to the SDK so that, if it carries an SDK request or
        // response, onReq or onResp runs on this activity.
        api = WXAPIFactory.createWXAPI(this, "微信appid", false);
        api.handleIntent(getIntent(), this);
        // On one's own card the follow button is hidden and the more menu and todaa entry are
        // shown; on anyone else's card follow is shown, its state is set from is_follow and a
        // visit is recorded.
        if (uid.equals(uids)) {
            guanzhu.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
            todaa.setVisibility(View.VISIBLE);
        } else {
            // This extra must be present when viewing someone else; only the exact value "1"
            // counts as followed.
            if (getIntent().getStringExtra("is_follow").equals("1")) {
                isfavorite = 1;
                guanzhu.setBackgroundResource(R.drawable.back_quan);
                guanzhu.setText("已关注");
                guanzhu.setTextColor(Color.parseColor("#999999"));
            } else {
                isfavorite = 0;
                guanzhu.setText("关注");
                guanzhu.setTextColor(getResources().getColor(R.color.white));
                guanzhu.setBackgroundResource(R.drawable.shape_login);
            }
            guanzhu.setVisibility(View.VISIBLE);
            more.setVisibility(View.GONE);
            todaa.setVisibility(View.GONE);
            // Records the visit; requesta recognises its reply by the visitor-record success
            // message and does nothing with it.
            Map<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("token", "YOUR_API_TOKEN");
            stringStringHashMap.put("user_id", uid);
            stringStringHashMap.put("cover_user_id", uids);
            stringStringHashMap.put("browse_type", "1");
            pressenter.sendMessage(this, "/appapi/visitorrecord/add", stringStringHashMap, Bean.class);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        adapter = new MineCardAdapter(this, uid);
        recy.setAdapter(adapter);
        // A post's delete tap arrives with its position, which is saved before the menu opens
        // because the delete request and its reply both read it.
        adapter.setdeleteClick(new MineCardAdapter.OnClick() {
            @Override
            public void item(int position, View view) {
                delposition = position;
                // Dims the page; the delete popup's dismiss listener restores full opacity.
                setBackgroundAlpha(0.5f);
                popWindows.showAsDropDown(view);
            }
        });
        adapter.setaddClick(new MineCardAdapter.OnIntentClick() {
            @Override
            public void item(int position) {
                // Values 1, 2 and 3 request posts, liked videos and favorite articles, the last
                // two from page 1; any other value sends nothing. The reply class routes the data
                // to setList, setList2 or setList3.
                switch (position) {
                    case 1:
                        Map<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("token", "YOUR_API_TOKEN");
                        stringStringHashMap.put("uid", uid);
                        pressenter.sendMessage(MinecardActivity.this, "/appapi/users/dynamic_list", stringStringHashMap, DynamicListaBean.class);
                        break;
                    case 2:

                        Map<String, String> stringStringHashMap2 = new HashMap<>();
                        stringStringHashMap2.put("token", "YOUR_API_TOKEN");
                        stringStringHashMap2.put("uid", uid);
                        stringStringHashMap2.put("page", "1");
                        pressenter.sendMessage(MinecardActivity.this, "/appapi/fabulous/listVideoQuery", stringStringHashMap2, FabulousVideoBean.class);
                        break;
                    case 3:
                        Map<String, String> stringStringHashMap3 = new HashMap<>();
                        stringStringHashMap3.put("token", "YOUR_API_TOKEN");
                        stringStringHashMap3.put("uid", uid);
                        stringStringHashMap3.put("page", "1");
                        pressenter.sendMessage(MinecardActivity.this, "/appapi/favorites/listArticlesQuery", stringStringHashMap3, FavoriteArticleBean.class);
                        break;
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches the profile; a successful reply then requests the post list, so
        // the page refreshes every time the screen comes back.
        Map<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("token", "YOUR_API_TOKEN");
        stringStringHashMap.put("uid", uid);
        pressenter.sendMessage(MinecardActivity.this, "/appapi/users/get_userinfo", stringStringHashMap, GetUserInfoBean.class);
        // Both popups are created anew here, replacing the instances from the previous resume.
        showPopwindow();
        showpopWindows();
    }

    @Override
    protected void initData() {

    }
    @Override
    @SuppressLint("NewApi")
    public void requesta(Object o) {
        // A Bean reply can come from the visitor, follow, unfollow or post delete calls, so that
        // branch tells them apart by message text rather than by class.
        if (o instanceof GetUserInfoBean) {
            getUserInfoBean = (GetUserInfoBean) o;
            // A failed profile lookup ends the chain here, so no post list is requested.
            if (getUserInfoBean.getCode() != 1) {
                Toast.makeText(this, "暂无此用户信息", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, String> stringStringHashMap = new HashMap<>();
            adapter.setGetUserInfoBean(getUserInfoBean);
            stringStringHashMap.put("token", "YOUR_API_TOKEN");
            stringStringHashMap.put("uid", uid);
            pressenter.sendMessage(MinecardActivity.this, "/appapi/users/dynamic_list", stringStringHashMap, DynamicListaBean.class);
        } else if (o instanceof DynamicListaBean) {
            dynamicListaBean = (DynamicListaBean) o;
            if (dynamicListaBean.getCode() == 1) {
                recy.setVisibility(View.VISIBLE);
                // Every post gets the profile's avatar and nickname; this needs getUserInfoBean,
                // which the profile reply sets before it requests the list.
                for (int i = 0; i < dynamicListaBean.getData().size(); i++) {
                    dynamicListaBean.getData().get(i).setImage(getUserInfoBean.getData().getHeadsmall());
                    dynamicListaBean.getData().get(i).setNick(getUserInfoBean.getData().getUser_nickname());
                }
                adapter.setList(dynamicListaBean.getData());
            }
        } else if (o instanceof Bean) {
            Bean bean = (Bean) o;
            if (bean.getCode() == 1) {
                // Follow-state messages set isfavorite and restyle the button; any other
                // successful message except the visitor one is taken as a post delete reply.
                if (!bean.getMessage().equals("访客记录添加成功")) {
                    if (bean.getMessage().equals("已经收藏")) {
                        isfavorite = 1;
                        guanzhu.setBackgroundResource(R.drawable.back_quan);
                        guanzhu.setText("已关注");
                        guanzhu.setTextColor(Color.parseColor("#999999"));
                    } else if (bean.getMessage().equals("收藏成功")) {
                        isfavorite = 1;
                        guanzhu.setBackgroundResource(R.drawable.back_quan);
                        Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
                        guanzhu.setText("已关注");
                        guanzhu.setTextColor(Color.parseColor("#999999"));
                    } else if (bean.getMessage().equals("取消成功")) {
                        isfavorite = 0;
                        Toast.makeText(this, "取消关注成功", Toast.LENGTH_SHORT).show();
                        guanzhu.setText("关注");
                        guanzhu.setTextColor(getResources().getColor(R.color.white));
                        guanzhu.setBackgroundResource(R.drawable.shape_login);
                    } else if (bean.getMessage().equals("已经收藏")) {
                        isfavorite = 1;
                        guanzhu.setBackgroundResource(R.drawable.back_quan);
                        guanzhu.setText("已关注");
                        guanzhu.setTextColor(Color.parseColor("#999999"));
                    }else{
                        // Drops the post chosen in the delete menu, e.g. deleting position 2 of 5
                        // posts leaves 4, and the adapter is reset with them.
                        dynamicListaBean.getData().remove(delposition);
                        adapter.setList(dynamicListaBean.getData());
                    }
                }
            }
        } else if (o instanceof FabulousVideoBean) {
            FabulousVideoBean fabulousVideoBean = (FabulousVideoBean) o;
            if (fabulousVideoBean.getCode() == 1) {
                recy.setVisibility(View.VISIBLE);
                adapter.setList2(fabulousVideoBean.getData());
            }
        } else if (o instanceof FavoriteArticleBean) {
            FavoriteArticleBean favoriteArticleBean = (FavoriteArticleBean) o;
            if (favoriteArticleBean.getCode() == 1) {
                recy.setVisibility(View.VISIBLE);
                adapter.setList3(favoriteArticleBean.getData());
            }
        } else if (o instanceof CollectUserBean) {
            CollectUserBean collectUserBean = (CollectUserBean) o;
            // Unfollow search: page grows on every reply. Example: the click asks for page 1 and
            // this reply makes page 2; if uid is not in page 1's data, page 2 is requested next;
            // if it is, page goes back to 1 and a cancel is sent.
            page = page + 1;
            if (collectUserBean.getCode() == 1) {
                boolean notFound = true;
                for (int i = 0; i < collectUserBean.getData().size(); i++) {
                    // getUserId is turned into a string so it can be compared with uid.
                    if (uid.equals(collectUserBean.getData().get(i).getUserId() + "")) {
                        notFound = false;
                        page = 1;
                        Map<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("token", "YOUR_API_TOKEN");
                        stringStringHashMap.put("uid", uids);
                        stringStringHashMap.put("type", "3");
                        // The cancel names the favorite entry's id rather than the followed user's
                        // id.
                        stringStringHashMap.put("cid", collectUserBean.getData().get(i).getFavoriteId() + "");
                        pressenter.sendMessage(this, "/appapi/favorites/cancel", stringStringHashMap, Bean.class);
                    }
                }
                if (notFound) {
                    Map<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("token", "YOUR_API_TOKEN");
                    stringStringHashMap.put("uid", uids);
                    stringStringHashMap.put("page", page + "");
                    pressenter.sendMessage(MinecardActivity.this, "/appapi/favorites/listUserQuery", stringStringHashMap, CollectUserBean.class);
                }
            }
        }
    }

    @Override
    public void fail(String error) {

    }
    @OnClick({R.id.back, R.id.guanzhu, R.id.todaa, R.id.more})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.guanzhu:
                // Following sends the profile id directly. Unfollowing starts the paged lookup
                // handled in requesta, from the first page.
                if (isfavorite == 0) {
                    Map<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("token", "YOUR_API_TOKEN");
                    stringStringHashMap.put("type", "3");
                    stringStringHashMap.put("uid", uids);
                    stringStringHashMap.put("id", uid);
                    pressenter.sendMessage(this, "/appapi/favorites/add", stringStringHashMap, Bean.class);
                } else {
                    page = 1;
                    Map<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("token", "YOUR_API_TOKEN");
                    stringStringHashMap.put("uid", uids);
                    stringStringHashMap.put("page", page + "");
                    pressenter.sendMessage(MinecardActivity.this, "/appapi/favorites/listUserQuery", stringStringHashMap, CollectUserBean.class);
                }
                break;
            case R.id.todaa:
                Intent intent = new Intent(this, DynamicActivity.class);
                startActivity(intent);
                break;
            case R.id.more:
                // Dims the page while the owner's menu is open; its dismiss listener sets the
                // alpha back to 1.
                setBackgroundAlpha(0.5f);
                popWindow.showAsDropDown(view);
                break;
        }
    }

    /**
     * Owner's menu: share sends the card to a chat session as a mini-program message and edit
     * opens MyinfoActivity; both close the menu afterwards.
     */
    private void showPopwindow() {
        View layout = View.inflate(this, R.layout.popup_card, null);
        TextView card = layout.findViewById(R.id.share);
        TextView edit = layout.findViewById(R.id.edit);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = "http://www.qq.com";
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                miniProgram.userName = "YOUR_MINIPROGRAM_ID";
                // The mini-program path carries the shown uid and the profile's mobile as query
                // parameters, so getUserInfoBean must already hold a profile when share is tapped.
                miniProgram.path = "/pages/sharePage/sharePage?uid=" + uid + "&mobile=" + getUserInfoBean.getData().getMobile();
                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                msg.title = "个人名片";
                msg.description = "查看" + getUserInfoBean.getData().getUser_nickname() + "的名片";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                // The message thumbnail is the app logo converted to bytes by Util.bmpToByteArray.
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                // The same scene as the unused mTargetScene field.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                popWindow.dismiss();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MinecardActivity.this, MyinfoActivity.class);

                startActivity(intent);
                popWindow.dismiss();
            }
        });
        // 创建一个PopupWindow
        // 参数1:contentView 指定PopupWindow的内容
        // 参数2:width 指定PopupWindow的宽度
        // 参数3:height 指定PopupWindow的高度
        popWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popWindow.setFocusable(true);
        // With a background drawable set and outside touch on, a tap outside closes the popup and
        // runs the dismiss listener below.
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set when the menu was shown.
                setBackgroundAlpha(1);
            }
        });
    }

    /**
     * Appends the current milliseconds to type, e.g. "miniProgram" at 12345 ms gives
     * "miniProgram12345"; a null type gives only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, not just the popup, which is what dims
        // the page behind an open menu.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK reads it for
        // callbacks.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Shows the incoming request's transaction id as a toast.
        Toast.makeText(this, baseReq.transaction, Toast.LENGTH_SHORT).show();

    }
    /**
     * 处理请求的回调
     *
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Every response first shows its raw error code and text; share results then get their own
        // toast below.
        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);
        Toast.makeText(this, baseResp.errCode + baseResp.errStr, Toast.LENGTH_SHORT).show();

        // The result of the shared card: a result toast is shown and the screen is finished,
        // whatever the error code.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(this, "分享错误" + baseResp.errCode, Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onResp: resp.errCode = -1  分享错误");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                    Toast.makeText(this, "用户取消" + baseResp.errCode, Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onResp: resp.errCode = 0   分享成功");
                    break;
            }
            finish();
        }
    }


    /**
     * Per-post menu: delete sends dynamic_del with the dynamic_id of the post at delposition in
     * dynamicListaBean, and its Bean reply removes that post in requesta.
     */
    private void showpopWindows() {
        View layout = View.inflate(this, R.layout.popup_del, null);
        TextView del = layout.findViewById(R.id.del);
        TextView edit = layout.findViewById(R.id.edit);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("token", "YOUR_API_TOKEN");
                stringStringHashMap.put("uid", uid);
                stringStringHashMap.put("dynamic_id", dynamicListaBean.getData().get(delposition).getDynamic_id() + "");
                pressenter.sendMessage(MinecardActivity.this, "/appapi/users/dynamic_del", stringStringHashMap, Bean.class);
                popWindows.dismiss();
            }
        });
        // 创建一个PopupWindow
        // 参数1:contentView 指定PopupWindow的内容
        // 参数2:width 指定PopupWindow的宽度
        // 参数3:height 指定PopupWindow的高度
        popWindows = new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popWindows.setFocusable(true);
        popWindows.setTouchable(true);
        popWindows.setBackgroundDrawable(new BitmapDrawable());
        popWindows.setOutsideTouchable(true);
        popWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity that the delete tap lowered to 0.5.
                setBackgroundAlpha(1);
            }
        });
    }
}
