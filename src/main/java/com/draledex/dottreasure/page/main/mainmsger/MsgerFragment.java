package com.draledex.dottreasure.page.main.mainmsger;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.page.main.chat.ChatActivity;
import com.draledex.dottreasure.page.main.chat.ChatC2cActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 消息：聊天会话列表，最新的在前，名字和头像取自 TableImInfo
 */
public class MsgerFragment extends BaseFragment<BasePresenter> implements BaseView {

    RecyclerView recyclerView;
    TextView tv_empty;

    private final List<EMConversation> conversations = new ArrayList<>();
    private RecycleViewAdapter<EMConversation> adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_msger;
    }

    @Override
    protected void baseInit() {
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_msger);
        tv_empty = (TextView) mRootView.findViewById(R.id.tv_empty);
        adapter = new RecycleViewAdapter<EMConversation>(R.layout.item_msger, conversations) {
            @Override
            protected void convert(BaseViewHolder holder, EMConversation item, int position) {
                fitConversation(holder, item);
            }
        };
        adapter.setOnRecyclerViewItemChildClickListener(new RecycleViewAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(RecycleViewAdapter a, View view, int position) {
                EMConversation conversation = conversations.get(position);
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    ChatActivity.openPage(getActivity(), conversation.conversationId(), 2, "msger");
                } else {
                    ChatC2cActivity.openPage(getActivity(), conversation.conversationId(), 1, "msger");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refresh();
    }

    /**
     * 重新读取会话列表：有消息的会话按最后一条消息的时间倒序
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
        tv_empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void fitConversation(BaseViewHolder holder, EMConversation conversation) {
        ArrayList<String> info = TableImInfo.getNetInstance(AppContext.applicationContext).getInfo(conversation.conversationId());
        holder.setText(R.id.tv_name, info == null ? conversation.conversationId() : info.get(1));
        // 订单页存的是 "order_default"，不是图片地址，用默认头像
        String icon = info == null ? null : info.get(2);
        ((SimpleDraweeView) holder.getView(R.id.iv_icon)).setImageURI(icon != null && icon.startsWith("http") ? Uri.parse(icon) : null);
        EMMessage last = conversation.getLastMessage();
        holder.setText(R.id.tv_message, ((EMTextMessageBody) last.getBody()).getMessage());
        holder.setText(R.id.tv_time, new SimpleDateFormat("MM-dd HH:mm").format(new Date(last.getMsgTime())));
        int unread = conversation.getUnreadMsgCount();
        TextView number = holder.getView(R.id.unread_msg_number);
        number.setText(unread > 99 ? "99+" : String.valueOf(unread));
        number.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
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
