/*
 * Runs a product search screen: the user types a keyword, and the search button sends it to the
 * search endpoint and shows the returned goods in a two-column staggered grid. ButterKnife binds
 * the views in onCreate, and then initView wires the adapter, so the bound fields must exist
 * before initView runs. The beans list is shared by the adapter's click callback, the search
 * result handler and the close button. A tapped item opens GoodInfoActivity with that item's goods
 * id. The text listener only toggles the close button.
 */
package cn.com.zalvara.APTP.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.GoodsAdapter;
import cn.com.zalvara.APTP.bean.GoodsListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.SpaceItemDecoration;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * @ClassName: GoodsSelectActivity
 * @Description: 商品搜索
 */

public class GoodsSelectActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_search)
    FancyButton btnSearch;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    @BindView(R.id.btn_close)
    Button btnClose;

    /**
     * Created in initView; the close-button branch checks it for null before using it.
     */
    private GoodsAdapter adapter;
    /**
     * Item positions reported by the adapter are used as indexes into this list, so it must hold
     * the same items in the same order as the adapter shows.
     */
    private List<GoodsListBean.DataBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_select);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound edContent and rvList.
     */
    public void initView() {
        // The top bar id is added to skipIds, which is later passed to progress.showEmpty for the
        // no-result state.
        skipIds.add(R.id.topbar);
        edContent.addTextChangedListener(this);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(mLayoutManager);
        // The callback reads the goods id from beans at the clicked position and opens the detail
        // screen with recId "0" and IS_REC false.
        adapter = new GoodsAdapter(this, beans, new GoodsAdapter.CallBack() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(GoodsSelectActivity.this, GoodInfoActivity.class);
                intent.putExtra("id", beans.get(position).getGoods_id());
                intent.putExtra("recId", "0");
                intent.putExtra("IS_REC", false);
                startActivity(intent);
            }
        });
        rvList.addItemDecoration(new SpaceItemDecoration(MyUtils.px2dip(this, MyUtils.dp2px(this, 30.0F)), 2));
        rvList.setAdapter(adapter);
    }

    /**
     * 获得搜索列表
     */
    public void initData(String content) {
        // Sends the parameters built from content under the form key "para" and passes the shared
        // loading object to the request.
        OkHttpUtils.post(loading, Config.SEARCH_LIST, "para", HttpSend.getSearchList(content), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                JsonObject jo = (JsonObject) parser.parse(s);
                // View updates go through runOnUiThread, so they run on the main thread whichever
                // thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(jo)) {
                            GoodsListBean bean = gson.fromJson(jo, GoodsListBean.class);
                            // Replaces the field with the response list, so later item clicks and
                            // the close button act on this new list.
                            beans = bean.getData();
                            adapter.addData(beans);
                            progress.showContent();
                        } else {
                            // An unsuccessful response shows the empty state, with a no-results
                            // title and a hint to try other keywords.
                            progress.showEmpty(null, "无结果", "请尝试其他关键字", skipIds);
                        }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }


    @OnClick({R.id.btn_top_left, R.id.btn_search, R.id.btn_close})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_search:
                // The search only runs when the trimmed text passes MyUtils.isString; otherwise a
                // toast asks for input.
                String content = edContent.getText().toString().trim();
                if (MyUtils.isString(content)) {
                    initData(edContent.getText().toString().trim());
                } else {
                    Toasty.normal(this, "请输入搜索内容").show();
                }
                break;
            case R.id.btn_close:
                if (adapter != null) {
                    // Clears the current list and hands the now-empty list back to the adapter to
                    // empty the grid.
                    beans.clear();
                    adapter.addData(beans);
                }
                // Clearing the field also fires onTextChanged with length 0, which hides the close
                // button.
                edContent.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.d("======" + s.toString());
        // The close button is shown only while the field holds at least one character, including
        // whitespace.
        if (s.length() > 0) {
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
