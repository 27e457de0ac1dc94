/*
 * Shows one chat conversation in a RecyclerView. Call init first to set the conversation id and
 * type, then call refresh to reload every message into the list the adapter shares. Each row is
 * bound by fitMessage. It puts received messages on the left and sent ones on the right. In group
 * chats it adds the sender's name. A message with a goods id attribute becomes a clickable goods
 * card instead of text.
 */
package com.draledex.dottreasure.huanxin.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.utils.CommonTools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表：一个会话的消息，自己发的靠右，收到的靠左；商品消息显示为商品卡片
 */
public class EaseChatMessageList extends RecyclerView {

    //商品卡片消息的扩展字段
    public static final String ATTR_GOODS_ID = "goods_id";
    public static final String ATTR_GOODS_TITLE = "goods_title";
    public static final String ATTR_GOODS_IMAGE = "goods_image";
    public static final String ATTR_GOODS_PRICE = "goods_price";

    /**
     * Stays null until init is called, and refresh reads it together with type. Calling refresh
     * before init therefore asks the chat manager for a null conversation id.
     */
    private String conversationId;
    private EMConversation.EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private final RecycleViewAdapter<EMMessage> adapter;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built on the same list object that refresh clears and refills, so the
        // list stays final and is changed in place, never replaced.
        adapter = new RecycleViewAdapter<EMMessage>(R.layout.ease_row_message, messages) {
            @Override
            protected void convert(BaseViewHolder holder, EMMessage message, int position) {
                fitMessage(holder, message);
            }
        };
        setAdapter(adapter);
    }

    public void init(String conversationId, EMConversation.EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
        refresh();
    }

    /**
     * 重新读取会话的全部消息并滚到最后一条；显示出来的消息记为已读
     */
    public void refresh() {
        // If the lookup returns null, the list stays empty and only the empty list is shown.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId, type, true);
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            // Messages are marked read here, on every reload, not when rows scroll into view.
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // The list jumps to the last index, for example position 4 when there are 5 messages.
            // An empty list skips this, since its last index would be -1.
            scrollToPosition(messages.size() - 1);
        }
    }

    private void fitMessage(BaseViewHolder holder, EMMessage message) {
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        ((LinearLayout) holder.itemView).setGravity(received ? Gravity.LEFT : Gravity.RIGHT);

        //群聊里显示对方的昵称
        TextView name = holder.getView(R.id.tv_name);
        // Only received group messages show a name. Sent messages and single-chat messages hide
        // the view, because recycled rows may still have it visible.
        if (received && message.getChatType() == EMMessage.ChatType.GroupChat) {
            ArrayList<String> info = TableImInfo.getNetInstance(AppContext.applicationContext).getInfo(message.getFrom());
            // When the local table has no entry for the sender, the raw sender id is shown
            // instead.
            name.setText(info == null ? message.getFrom() : info.get(1));
            name.setVisibility(View.VISIBLE);
        } else {
            name.setVisibility(View.GONE);
        }

        TextView content = holder.getView(R.id.tv_content);
        View goods = holder.getView(R.id.ll_goods);
        // The goods id alone decides the layout. A missing attribute gives null, and the message
        // is drawn as a text body.
        final String goodsId = message.getStringAttribute(ATTR_GOODS_ID, null);
        if (goodsId == null) {
            content.setText(((EMTextMessageBody) message.getBody()).getMessage());
            content.setVisibility(View.VISIBLE);
            goods.setVisibility(View.GONE);
            return;
        }
        content.setVisibility(View.GONE);
        goods.setVisibility(View.VISIBLE);
        // Missing image, title or price attributes fall back to empty strings, so a card can show
        // with blank fields.
        CommonTools.loadImage((SimpleDraweeView) holder.getView(R.id.iv_goods), message.getStringAttribute(ATTR_GOODS_IMAGE, ""));
        holder.setText(R.id.tv_goods_title, message.getStringAttribute(ATTR_GOODS_TITLE, ""));
        holder.setText(R.id.tv_goods_price, message.getStringAttribute(ATTR_GOODS_PRICE, ""));
        // The click listener is set again on every bind, so a recycled card opens the goods id of
        // its current message and not an earlier one.
        goods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailsActivityNew.openPage(getContext(), goodsId);
            }
        });
    }
}
