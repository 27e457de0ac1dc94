/*
 * Exercises the chat screens from the launched program with EMClient. send fakes incoming traffic:
 * it builds a text message to the current user or a group, overwrites its sender and sends it
 * through the chat manager. Most tests log in through loggedInShopPage, which opens shop 1 and
 * goes through its login prompt. Results are then read from the chat views and from EMClient's
 * conversations. forcedOffline instead triggers a kick-out through TIMManager and checks the
 * stored user, the toast and the login page.
 */
package com.draledex.dottreasure;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.chat.ChatActivity;
import com.draledex.dottreasure.page.main.chat.ChatC2cActivity;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat and messages, from the program's start: the message list, the one-to-one chat
 * with a shop, the shop's group chat, forced offline. The seed's shop 1 "翠玉轩" belongs to user 2
 * (chat id dt_user_2, phone 13800000002) and has the group dt_group_1.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Chat id of shop 1's owner; it is the sender of the shop's replies and the conversation id on
     * the buyer's side.
     */
    private static final String OWNER = "dt_user_2";

    /** The message list (tab 3): newest first, names from TableImInfo, unread counts; a tap opens the chat and reads it. */
    @Test
    public void messageList() {
        Activity main = AppDriver.launch();
        String me = EMClient.getInstance().getCurrentUser();
        // Saving a name for OWNER in TableImInfo is what makes its row read as the shop's name;
        // dt_user_4 has none and its row shows the raw id.
        TableImInfo.getNetInstance(AppContext.applicationContext).save(OWNER, "翠玉轩", "order_default");
        send("你好", "dt_user_4", me, false);
        // The pump sits between sends, so that OWNER's later messages are newer than dt_user_4's.
        AppDriver.pump(50);
        send("在吗", OWNER, me, false);
        send("新款到了", OWNER, me, false);
        AppDriver.click(main, R.id.ll_msger);
        RecyclerView list = main.findViewById(R.id.rv_msger);
        AppDriver.waitUntil("two conversations", () -> list.getChildCount() == 2);
        List<String> newest = AppDriver.texts(list.getChildAt(0));
        // Row texts are taken at index 0 (name), 1 (last message) and 3 (unread count); the two
        // messages from OWNER give the count 2.
        assertEquals(List.of("翠玉轩", "新款到了", "2"), List.of(newest.get(0), newest.get(1), newest.get(3)));
        assertEquals("dt_user_4", AppDriver.texts(list.getChildAt(1)).get(0));
        // a message while the tab shows: MainFragmentActivity refreshes it
        AppDriver.pump(50);
        send("你好", "dt_user_3", me, false);
        // A new conversation from dt_user_3 moves to the top of the list while it is shown.
        AppDriver.waitUntil("the newest first", () -> AppDriver.texts(list.getChildAt(0)).get(0).equals("dt_user_3"));

        // After the dt_user_3 message, OWNER's conversation is the second row.
        AppDriver.click(list.getChildAt(1));
        ChatC2cActivity chat = AppDriver.next(ChatC2cActivity.class);
        assertTrue(AppDriver.texts(chat.findViewById(R.id.message_list)).contains("新款到了"));
        // Opening the chat marks its conversation as read.
        assertEquals(0, conversation(OWNER).getUnreadMsgCount());
    }

    /** The chat with a shop from its page: text both ways, the goods card, go to the shop, the more menu. */
    @Test
    public void chatWithShop() {
        ShopDetailsActivity shop = loggedInShopPage("13800000001");
        AppDriver.click(shop, R.id.c2c);
        ChatC2cActivity chat = AppDriver.next(ChatC2cActivity.class);
        String me = EMClient.getInstance().getCurrentUser();
        assertEquals("翠玉轩", AppDriver.text(chat, R.id.titlebar));

        // The buyer's own text is typed and sent through the chat box.
        type(chat, "手镯还有吗");
        // A blank message does not show up in the list checked below.
        type(chat, "   ");
        send("有的", OWNER, me, false);
        // A message from another user must not appear in this chat.
        send("别处的消息", "dt_user_4", me, false);
        View messages = chat.findViewById(R.id.message_list);
        AppDriver.waitUntil("the reply", () -> AppDriver.texts(messages).contains("有的"));
        // The exact list shows that both the blank send and the other user's message are absent.
        assertEquals(List.of("手镯还有吗", "有的"), AppDriver.texts(messages));

        // the goods card, picked from the shop's goods
        AppDriver.waitUntil("the shop bar", () -> chat.findViewById(R.id.ll_goshop).getVisibility() == View.VISIBLE);
        AppDriver.click(chat, R.id.ll_commodity);
        TemplateActivity pick = AppDriver.next(TemplateActivity.class);
        // The fs button appears only once the goods picker has loaded.
        AppDriver.waitUntil("the goods", () -> pick.findViewById(R.id.fs) != null);
        // The first text of the picked row is taken as the good's title.
        String title = AppDriver.texts(pick.findViewById(R.id.layout)).get(0);
        AppDriver.click(pick, R.id.layout);
        AppDriver.click(pick, R.id.fs);
        assertTrue(pick.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself; receiveResult
        // passes pick's result code and intent on to chat.
        shadowOf(chat).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        AppDriver.pump(200);
        assertTrue(AppDriver.texts(messages).contains(title));

        AppDriver.click(chat, R.id.goshop);
        // goshop opens shop 1, the shop this chat is with.
        assertEquals("1", AppDriver.next(ShopDetailsActivity.class).getIntent().getStringExtra("shopid"));
        AppDriver.click(chat, R.id.image_more);
        PopupWindow more = AppDriver.popup();
        // In a one-to-one chat, the more menu hides the quit item.
        assertEquals(View.GONE, more.getContentView().findViewById(R.id.out).getVisibility());

        // the shop's side holds what the buyer sent
        EMClient.getInstance().login(OWNER, "pw", quiet());
        List<EMMessage> got = conversation(me).getAllMessages();
        assertEquals("手镯还有吗", text(got.get(0)));
        // The goods card reaches the shop as a text message: [商品] followed by the good's title.
        assertEquals("[商品]" + title, text(got.get(2)));
    }

    /** The shop's group: join from its page, messages of every member, quit from the more menu. */
    @Test
    public void shopGroupChat() {
        ShopDetailsActivity shop = loggedInShopPage("13800000003");
        AppDriver.click(shop, R.id.ll_group);
        ChatActivity chat = AppDriver.next(ChatActivity.class);
        // The group button on shop 1's page opens the group chat dt_group_1.
        assertEquals("dt_group_1", chat.getToChatUsername());
        type(chat, "大家好");
        // With group true the message is a group chat message, so dt_user_1's text lands in
        // dt_group_1.
        send("欢迎", "dt_user_1", "dt_group_1", true);
        View messages = chat.findViewById(R.id.message_list);
        AppDriver.waitUntil("the member's message", () -> AppDriver.texts(messages).contains("欢迎"));
        // The sender's id is shown before another member's message, but not before one's own.
        assertEquals(List.of("大家好", "dt_user_1", "欢迎"), AppDriver.texts(messages));
        AppDriver.waitUntil("the shop's name", () -> AppDriver.texts(chat.findViewById(R.id.titlebar)).contains("翠玉轩"));

        AppDriver.click(chat, R.id.image_more);
        PopupWindow more = AppDriver.popup();
        AppDriver.click(more.getContentView().findViewById(R.id.out));
        AppDriver.waitUntil("quit", chat::isFinishing);
        // false asks getConversation not to create one, so null means the local conversation is
        // gone; the group itself is gone too.
        assertNull(EMClient.getInstance().chatManager().getConversation("dt_group_1", EMConversation.EMConversationType.GroupChat, false));
        assertNull(EMClient.getInstance().groupManager().getGroup("dt_group_1"));
    }

    /** A merchant chatting with a buyer: no shop to go to, goods from his own shop. */
    @Test
    public void merchantChatsWithBuyer() {
        // Logs in as user 2, the owner, so the chat is seen from the merchant's side.
        loggedInShopPage("13800000002");
        send("请问", "dt_user_3", OWNER, false);
        AppDriver.pump(200);
        // Opens the chat directly on the current activity instead of from a page.
        ChatC2cActivity.openPage(AppContext.sActivity, "dt_user_3", 1, "msger");
        ChatC2cActivity chat = AppDriver.next(ChatC2cActivity.class);
        // A long pump, so that the shop bar has been decided before it is checked.
        AppDriver.pump(1000);
        assertEquals(View.GONE, chat.findViewById(R.id.ll_goshop).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_input).getVisibility());
    }

    /** Another login of the same account: the stored user goes and the login page opens. */
    @Test
    public void forcedOffline() {
        loggedInShopPage("13800000001");
        // The assertion requires kickOut to return true for the user logged in now.
        assertTrue(TIMManager.kickOut(TIMManager.getInstance().getLoginUser()));
        AppDriver.pump(200);
        // After the kick-out, TableInfo holds no stored user.
        assertNull(TableInfo.getNetInstance(AppContext.applicationContext).getInfo());
        assertEquals("账号已在其它手机登陆", ShadowToast.getTextOfLatestToast());
        AppDriver.next(LoginActivity.class);
    }

    /** Launches, opens shop 1's page and logs in there with the SMS code the backend prints. */
    private static ShopDetailsActivity loggedInShopPage(String phone) {
        Activity main = AppDriver.launch();
        // Starts shop 1's page straight from main, then waits until the shop's name is shown.
        ShopDetailsActivity.openPage(main, "1");
        ShopDetailsActivity shop = AppDriver.next(ShopDetailsActivity.class);
        AppDriver.waitUntil("the shop", () -> AppDriver.texts(shop.getWindow().getDecorView()).contains("翠玉轩"));
        // Logged out, c2c brings up a dialog whose positive button opens LoginActivity; after the
        // login, the same shop page is returned.
        AppDriver.click(shop, R.id.c2c);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        AppDriver.loginOnPage(AppDriver.next(LoginActivity.class), phone);
        return shop;
    }

    private static void type(Activity chat, String text) {
        AppDriver.type(chat, R.id.et_sendmessage, text);
        // Pressing send with the box's current contents.
        AppDriver.click(chat, R.id.btn_send);
    }

    /** A message that another user sends. */
    private static void send(String text, String from, String to, boolean group) {
        // createTxtSendMessage addresses the message to to; setFrom then replaces the sender,
        // which makes from the author.
        EMMessage m = EMMessage.createTxtSendMessage(text, to);
        m.setFrom(from);
        if (group) m.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(m);
    }

    private static EMConversation conversation(String id) {
        // false: returns null rather than creating an empty conversation when none exists.
        return EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    private static String text(EMMessage m) {
        // The body is cast without a check, so this suits text messages only.
        return ((EMTextMessageBody) m.getBody()).getMessage();
    }

    /**
     * Callback that ignores success, errors and progress alike.
     */
    private static EMCallBack quiet() {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }
}
