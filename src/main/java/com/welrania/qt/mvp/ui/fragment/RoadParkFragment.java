package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.adapter.ParkRecordHisAdapter;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.activity.ParkRecordDetailActivity;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * Lists parking records ten at a time. Tapping a row opens ParkRecordDetailActivity for that
 * record.
 */
public class RoadParkFragment extends BaseFragment<ParkRecordPresenter> implements IView,OnRefreshListener,OnLoadMoreListener,UcAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;

    private ParkRecordHisAdapter adapter;
    private     List<SectionRecordHisPageDto> records;
    /**
     * Start index of the last page asked for: 0 after a refresh, plus 10 for each load more.
     */
    private  int offset=0;
    private  boolean isRefreshing=true; //是否刷新加载
    public static RoadParkFragment newInstance() {
        return new RoadParkFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanteState) {
        return inflater.inflate(R.layout.fragment_road_park_layout, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        records=new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView,new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // adapter is created in obtainPresenter(), not here, so it must be non-null by the time this line runs.
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With isRefreshing false, an empty reply (case 100) ends the load more, keeps the rows
        // already shown and steps the offset back so the same page is asked for again.
        isRefreshing=false;
        offset=offset+10;
            // Worked example: the first load more moves offset from 0 to 10 and asks for 10 rows
            // from "10"; the next asks for 10 rows from "20".
            mPresenter.loadSectionRecords(Message.obtain(this), isRefreshing, offset+"", "10");//一次10条数据
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        adapter = new ParkRecordHisAdapter(mActivity);
        return new ParkRecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mActivity));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        SectionRecordHisPageDto hisPageDto= (SectionRecordHisPageDto) data;
            Intent i=new Intent(mActivity,ParkRecordDetailActivity.class);
            // The detail screen gets this record under "hisPageDto" and "flag" as the String "0",
            // not as a boolean.
            i.putExtra("hisPageDto",hisPageDto);
            i.putExtra("flag","0");
            me.jessyan.art.utils.ArtUtils.startActivity(mActivity,i);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing=true;
        // Offset goes back to 0, so the next load more starts from "10" again.
        offset = 0;
        mPresenter.loadSectionRecords(Message.obtain(this), isRefreshing, offset+"", "10");//一次10条数据
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //刷新
            case 0x00:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                records.clear();// 清理数据源
                records= (List<SectionRecordHisPageDto>) msg.obj;
                adapter.setData(records);
                break;
            case 100:
                if (isRefreshing){
                    refreshLayout.finishRefresh();
                    //初始化数据为木有
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);//数据为空
                    loadDataLayout.setEmptyText("暂无数据");
                }else{
                    refreshLayout.finishLoadMore();
                    offset=offset-10;
                }
                break;
            case 0x01:
                // Case 0x01 appends msg.obj to the rows already shown, while case 0x00 replaces
                // them.
                refreshLayout.finishLoadMore();
                records= (List<SectionRecordHisPageDto>) msg.obj;
                adapter.addData(records);
                break;
            default:
                break;
        }


    }
}
