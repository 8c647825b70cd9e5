package com.valtalia.weearn.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.app.LazyEventFragment;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.message.MessageAppNoticePage;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.RMultiListDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Lists notices. The list and its helper are built only when lazyLoad runs, not in onCreateView.
 */
public class NoticeFragment extends LazyEventFragment {
    @BindView(R.id.rc_recyclerview)
    RecyclerView rcRecyclerview;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;

    private RefreshHelper<List<MessageAppNoticePage>> refreshHelper;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.global_fragment_rc);
    }

    @Override
    protected void lazyLoad() {
        // refreshHelper stays null until this first runs.
        initListView();
    }

    private void initListView() {
        rcRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
        refreshHelper.setDataModel(new HttpListDataModel<List<MessageAppNoticePage>>(mContext) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<MessageAppNoticePage>> responseSender, int page) {
                return KumaHttp.getService().messageAppNoticePage(page).compose(RxCompos.getBELoginCompos());
            }
        });

        MyAdapter adapter = new MyAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageAppNoticePage item = (MessageAppNoticePage) adapter.getData().get(position);
                // Notices without a link do nothing when tapped.
                if (!TextUtils.isEmpty(item.getNoticeLink())) {
                    AgentWebActivity.openForNotice(mContext, item.getNoticeLink());
                }
            }
        });
        refreshHelper.setDataAdapter(adapter);

        refreshHelper.refresh();
    }

    public class MyAdapter extends RMultiListDataAdapter<MessageAppNoticePage> {
        public MyAdapter(List<MessageAppNoticePage> datas) {
            super(datas);
            addItemType(0, R.layout.item_notice_image);
            addItemType(1, R.layout.item_message_nomore);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageAppNoticePage item) {
            // The three text fields are set for every view type. Only type 0 also loads an image.
            helper.setText(R.id.tv_time, item.getPublishTime());
            helper.setText(R.id.tv_title, item.getNoticeTitle());
            helper.setText(R.id.tv_content, item.getNoticeContent());
            switch (helper.getItemViewType()) {
                case 0:
                    // iv_image is looked up only for type 0, whose layout is item_notice_image.
                    GlideUtils.loadNotice(mContext, item.getNoticeImage(),
                            helper.getView(R.id.iv_image));
                    break;
            }
        }

        @Override
        public void onGetData(List<MessageAppNoticePage> datas, boolean isRefresh) {
            // super runs first, so the adapter already holds the new data when the event below is
            // posted.
            super.onGetData(datas, isRefresh);
            // This is posted after every page that arrives, on refresh and on load-more alike, so
            // ON_DEAL_NOTICE subscribers hear it each time.
            EventBus.getDefault().post(new EventBean("NoticeFragment"),
                    "ON_DEAL_NOTICE");
        }
    }
}
