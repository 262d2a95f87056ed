/*
 * Loads the current user's collected goods and lists them in a RecyclerView. Tapping a row opens
 * GoodInfoActivity for that good, and the delete action posts the good id to Config.COLLECTION,
 * removing the row locally when the result is "0". The adapter is built inside setData only after
 * a successful load, so collection depends on list and adapter from that load. A failed load shows
 * the empty state and leaves any earlier list as it was.
 */
package cn.com.zalvara.APTP.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.CollectionAdapter;
import cn.com.zalvara.APTP.bean.CollectBean;
import cn.com.zalvara.APTP.bean.CollectListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;

    private CollectionAdapter adapter;

    /**
     * Holds the list from the last successful load. Row callbacks and collection index into it by
     * position.
     */
    List<CollectListBean.collectList> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initData();
        tvTitle.setText("我的收藏");
    }

    public void initData() {
        OkHttpUtils.post(loading, Config.COLLECT_LIST, "para", HttpSend.collectList(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                // Views are updated on the UI thread; the JSON was parsed on the callback thread.
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        CollectListBean bean = gson.fromJson(object, CollectListBean.class);
                        list = bean.getData();
                        // Each successful load builds a new layout manager and adapter through
                        // setData, not just new data.
                        setData(list);
                        progress.showContent();
                    } else {
                        progress.showEmpty(null, "暂无收藏商品", "快去添加商品吧", skipIds);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }


    /**
     * pos must be a valid index into list. For example, with three rows and pos 1, a "0" result
     * leaves two rows, and the former index 2 becomes index 1 for later callbacks.
     */
    public void collection(int pos) {
        OkHttpUtils.post(loading, Config.COLLECTION, "para", HttpSend.collection(pref.getUserId(), list.get(pos).getGoods_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject obj = (JsonObject) parser.parse(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectBean bean = gson.fromJson(obj, CollectBean.class);
                        // Any other result leaves the list and the adapter unchanged, with no
                        // message.
                        if (bean.getResult().equals("0")) {
                            list.remove(pos);
                            adapter.setNewData(list);
                        }
                    }
                });
            }

            @Override
            public void fild() {
            }
        });
    }

    /**
     * The parameter hides the field, and the callbacks read the parameter. From initData it is the
     * same list object, so removals made in collection are seen here.
     */
    public void setData(List<CollectListBean.collectList> list) {

        rvCollection.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionAdapter(this, R.layout.item_collection, list, new CollectionAdapter.CollectionCallBack() {
            @Override
            public void onInfo(int pos) {
                Intent intent = new Intent(CollectionActivity.this, GoodInfoActivity.class);
                intent.putExtra("id", list.get(pos).getGoods_id());
                // GoodInfoActivity gets this good's id, with recId "0" and IS_REC false.
                intent.putExtra("recId", "0");
                intent.putExtra("IS_REC", false);
                startActivity(intent);
            }

            @Override
            public void onDel(int pos) {
                collection(pos);
            }
        });
        rvCollection.setAdapter(adapter);

    }


    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
