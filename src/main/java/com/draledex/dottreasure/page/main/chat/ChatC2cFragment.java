/*
 * Runs a chat page for one peer, where isGroup switches every branch between one-to-one and group
 * behaviour. baseInit takes the peer id from arguments and sets the title from the local IM cache.
 * It then sets up the message list and input menu, and asks the presenter for the peer's shop.
 * That reply fills shop, may rename the title, seeds the cache and re-evaluates which shop bars
 * are shown. Goods are sent as text messages carrying card attributes, either at start from
 * arguments or from the goods picker's result. A message listener registered in onResume and
 * removed in onPause refreshes the list when a message for this conversation arrives.
 */
package com.draledex.dottreasure.page.main.chat;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.beans.UhcListBean;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.huanxin.widget.EaseChatInputMenu;
import com.draledex.dottreasure.huanxin.widget.EaseChatMessageList;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.popwindow.ChatMorePopwindow;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 单聊页：和店铺（或买家）的消息、发文字、发商品卡片、进店、更多
 */
public class ChatC2cFragment extends BaseFragment<ChatPresenter> implements MyView {

    //挑选商品的请求码，TemplateActivity "selectgoods" 以 997 返回 "model"
    public static final int REQUEST_GOODS = 998;

    @BindView(R.id.ll_goshop)//进店
    LinearLayout ll_goshop;
    @BindView(R.id.ll_input)//发商品、进店
    LinearLayout ll_input;
    @BindView(R.id.message_list)
    EaseChatMessageList messageList;
    @BindView(R.id.input_menu)
    EaseChatInputMenu inputMenu;
    @BindView(R.id.titlebar)
    TextView titlebar;

    //对方的聊天号（群聊为圈子号）
    protected String toChatUsername;
    //聊天对象的店铺，查到之前为null
    protected ShopDetaModel shop;

    @OnClick(R.id.iv_back)
    void clickback(View v) {
        // Closes the hosting activity, not just this fragment.
        AppManager.getInstance().killActivity(getActivity());
    }

    //选一件商品发给对方
    @OnClick(R.id.ll_commodity)
    void clickll_commodity(View v) {
        // The shop id passed to the picker may be null when neither the peer's shop nor the user's
        // own shop is known.
        TemplateActivity.openPageResult(getActivity(), "selectgoods", goodsShopId(), REQUEST_GOODS);
    }

    @OnClick(R.id.goshop)
    void clickgoshop(View v) {
        // Taps before the shop reply arrives do nothing.
        if (shop != null) {
            ShopDetailsActivity.openPage(getActivity(), shop.id);
        }
    }

    @OnClick(R.id.image_more)
    void clickimage_more(View v) {
        final ChatMorePopwindow popwindow = new ChatMorePopwindow(getActivity());
        // The quit option only works for group chats with a known shop; it sends the quit request,
        // and the actual group leave happens when that request succeeds in getDataSucces.
        if (isGroup() && shop != null) {
            popwindow.out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindow.dismiss();
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"}, new String[]{shop.id}), ChatPresenter.UQG_USER);
                }
            });
        } else {
            // 单聊没有可退出的圈子
            popwindow.out.setVisibility(View.GONE);
        }
        popwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns false, so this class always runs as a one-to-one chat; every group branch depends on
     * an override.
     */
    protected boolean isGroup() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.em_fragment_chat;
    }

    @Override
    protected void baseInit() {
        // The argument is named "im_group_id" but holds the peer id in one-to-one chats too.
        toChatUsername = getArguments().getString("im_group_id");
        ArrayList<String> info = TableImInfo.getNetInstance(AppContext.applicationContext).getInfo(toChatUsername);
        // Element 1 of the cached info is used as the display name; with no cache entry the raw id
        // is shown until the shop reply replaces it.
        titlebar.setText(info == null ? toChatUsername : info.get(1));
        messageList.init(toChatUsername, isGroup() ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
        // On this first call shop is still null, so the shop entry is hidden and the goods bar
        // shows only if the user has a shop of their own.
        showShopBar();
        // 对方是店铺时查出店铺：进店、挑商品要用店铺id
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{isGroup() ? "im_group_id" : "shop_cloud_user_id"}, new String[]{toChatUsername}), ChatPresenter.US_DETAIL);
        // 从商品页带来的商品，进来就发出
        UhcListBean goods = (UhcListBean) getArguments().getSerializable("uhcListBean");
        // Goods passed in from a goods page are sent at once, before the shop reply has arrived.
        if (goods != null) {
            sendGoods(goods);
        }
    }

    //商品从对方的店铺里挑；对方不是店铺时从自己的店铺里挑
    private String goodsShopId() {
        // The peer's shop is preferred; otherwise the user's own shop id is used, and null is
        // returned when there is no saved user, no shop info or MyUtils.isNull rejects the id.
        if (shop != null) {
            return shop.id;
        }
        MyUserInfo me = TableInfo.getNetInstance(AppContext.applicationContext).getInfo();
        return me == null || me.shop_info == null || MyUtils.isNull(me.shop_info.shop_id) ? null : me.shop_info.shop_id;
    }

    private void showShopBar() {
        // The shop entry needs the peer's shop, while the goods bar only needs some shop id, so
        // the two can differ; for example, a shop owner chatting with a buyer sees only the goods
        // bar.
        ll_goshop.setVisibility(shop == null ? View.GONE : View.VISIBLE);
        ll_input.setVisibility(goodsShopId() == null ? View.GONE : View.VISIBLE);
    }

    private void sendGoods(UhcListBean item) {
        // The body carries the title after a goods prefix, and the card fields travel as
        // attributes under the message list's keys.
        EMMessage message = EMMessage.createTxtSendMessage("[商品]" + item.title, toChatUsername);
        message.setAttribute(EaseChatMessageList.ATTR_GOODS_ID, item.id);
        message.setAttribute(EaseChatMessageList.ATTR_GOODS_TITLE, item.title);
        message.setAttribute(EaseChatMessageList.ATTR_GOODS_IMAGE, item.image);
        // Only the exact string "-1.00" shows the ask-in-store text; any other price is shown as
        // "¥ " plus the raw value, so "12.50" becomes "¥ 12.50" and "-1" becomes "¥ -1".
        message.setAttribute(EaseChatMessageList.ATTR_GOODS_PRICE, "-1.00".equals(item.price) ? "到店询价" : "¥ " + item.price);
        sendMessage(message);
    }

    private void sendMessage(EMMessage message) {
        // The chat type must be set before sending, otherwise the message would go out as a
        // one-to-one message.
        if (isGroup()) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshing right after sending makes the outgoing message appear immediately.
        messageList.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's 997 result with data is used; the extra is cast to UhcListBean without
        // a check.
        if (requestCode == REQUEST_GOODS && resultCode == 997 && data != null) {
            sendGoods((UhcListBean) data.getSerializableExtra("model"));
        }
    }

    /**
     * Matches incoming messages to this page by sender for one-to-one chats and by recipient for
     * group chats; the refresh is posted to the UI thread because the list must be updated there.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
                if (conversationId.equals(toChatUsername)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageList.refresh();
                        }
                    });
                    // Returning on the first match refreshes once per batch, however many matching
                    // messages it contains.
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume shows messages that arrived while paused, since the listener only
        // runs between onResume and onPause.
        messageList.refresh();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed in onPause so a hidden page never refreshes its list or reaches a detached
        // activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void getDataSucces(Object object, String tag) {
        if (tag.equals(ChatPresenter.US_DETAIL)) {
            shop = (ShopDetaModel) object;
            // The title changes to the shop name only while it still shows the raw id, so a name
            // already in the cache is kept.
            if (titlebar.getText().toString().equals(toChatUsername)) {
                titlebar.setText(shop.name);
            }
            // 消息列表按这里的名字和图标显示
            if (!TableImInfo.getNetInstance(AppContext.applicationContext).isExit(toChatUsername)) {
                TableImInfo.getNetInstance(AppContext.applicationContext).save(toChatUsername, shop.name, shop.image);
            }
            showShopBar();
        } else if (tag.equals(ChatPresenter.UQG_USER)) {
            // A failed group leave is only printed; the toast and page close below still run.
            try {
                EMClient.getInstance().groupManager().leaveGroup(toChatUsername);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            showToast("已退出圈子");
            AppManager.getInstance().killActivity(getActivity());
        }
    }

    @Override
    public void dataError(ResultException result, String tag) {
        // 对方不是店铺（商家和买家聊天）时查不到店铺，不提示
        if (!tag.equals(ChatPresenter.US_DETAIL)) {
            showToast(result.getMessage());
        }
    }

    @Override
    public void getDataSucces(String msg) {
    }

    @Override
    public void dataError(String errorMsg) {
    }

    @Override
    protected ChatPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new ChatPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void reGetData() {
    }

    @Override
    public void showToastError() {
    }

    @Override
    public void showRefreshFinish(List list) {
    }

    @Override
    public void loadMoreFinish(List list) {
    }

    @Override
    public void hasNoMoreDate() {
    }
}
