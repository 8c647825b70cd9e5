package com.valtalia.weearn.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.InviteActivity;
import com.valtalia.weearn.activity.MoneyDetailActivity;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.message.MessageAppNews;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.RMultiListDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Lists app messages page by page. Tapping an item opens the screen tied to its message id, and
 * the list reloads on ON_CLEAR_MESSAGE.
 */
public class MessageAppFragment extends EventFragment {
    @BindView(R.id.rc_recyclerview)
    RecyclerView rcRecyclerview;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;

    private RefreshHelper<List<MessageAppNews>> refreshHelper;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.global_fragment_rc);
        initListView();
    }

    private void initListView() {
        // A RecyclerView without a layout manager draws nothing, so this is set before the helper
        // is wired up.
        rcRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<MessageAppNews>>(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<MessageAppNews>> responseSender, int page) {
                // page is supplied by the refresh helper. Each request passes through
                // getBELoginCompos before its result reaches the list.
                return KumaHttp.getService().messageAppNews(page).compose(RxCompos.getBELoginCompos());
            }
        });

        MyAdapter adapter = new MyAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data, so position must index the list as
                // currently shown.
                MessageAppNews item = (MessageAppNews) adapter.getData().get(position);
                // Ids 1, 2, 3 and 8 open the money detail. Ids 9 and 10 open it through
                // openForGetMoney, and 6 opens the invite screen. Any other id does nothing.
                switch (item.getMessageAppId()) {
                    case 1:
                        MoneyDetailActivity.open(mContext);
                        break;
                    case 2:
                        MoneyDetailActivity.open(mContext);
                        break;
                    case 3:
                        MoneyDetailActivity.open(mContext);
                        break;
                    case 6:
                        InviteActivity.open(mContext);
                        break;
                    case 8:
                        MoneyDetailActivity.open(mContext);
                        break;
                    case 9:
                        MoneyDetailActivity.openForGetMoney(mContext);
                        break;
                    case 10:
                        MoneyDetailActivity.openForGetMoney(mContext);
                        break;
                }
            }
        });
        refreshHelper.setDataAdapter(adapter);

        // The first page loads as soon as the view is built, unlike NoticeFragment, which waits
        // for lazyLoad.
        refreshHelper.refresh();
    }

    /**
     * Posting this tag reloads the list through the same helper built in initListView.
     */
    @Subscriber(tag = "ON_CLEAR_MESSAGE")
    private void onEventClearMessage(EventBean eb) {
        refreshHelper.refresh();
    }

    public class MyAdapter extends RMultiListDataAdapter<MessageAppNews> {
        public MyAdapter(List<MessageAppNews> datas) {
            super(datas);
            // Types 0 and 1 use different layouts but are bound identically in convert.
            addItemType(0, R.layout.item_message_lookmore);
            addItemType(1, R.layout.item_message_nomore);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageAppNews item) {
            // Any view type other than 0 or 1 is left unbound.
            switch (helper.getItemViewType()) {
                case 0:
                case 1:
                    helper.setText(R.id.tv_time, item.getCreateTime());
                    helper.setText(R.id.tv_title, item.getTitle());
                    helper.setText(R.id.tv_content, item.getContent());
                    break;
            }
        }
    }
}
