/*
 * Courier tracking screen: the user picks a carrier in a spinner and types a tracking number, and
 * the reply's data fields are listed as text rows. initView also fetches one image from a separate
 * image API and shows it in ivBeauty1, bound to the activity's lifecycle. The query is an enqueued
 * Retrofit call whose callbacks move to the UI thread before touching views. show parses the raw
 * body with Gson and rebuilds mInfo, the list that backs mAdapter.
 */
package com.yh.jiran.module.courier.view;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.http.api.GankApi;
import com.yh.jiran.module.test.model.TestModel;
import com.yh.jiran.module.test.model.api.QueryService;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Courier query screen: a company and a number are queried, and the answer's fields are listed.
 */
public class CourierActivity extends MvpActivity {

    /**
     * Company codes, in the order of the spinner's names.
     */
    private static final String[] COMPANIES = {"shunfeng", "yuantong", "zhongtong", "shentong", "yunda", "ems"};
    /**
     * Spinner labels; position i here must match COMPANIES[i], since submit maps the selected
     * spinner position back into COMPANIES.
     */
    private static final String[] NAMES = {"顺丰", "圆通", "中通", "申通", "韵达", "EMS"};

    @BindView(R.id.iv_beauty_1) ImageView ivBeauty1;
    @BindView(R.id.spinner_company) Spinner spinCompany;
    @BindView(R.id.edit_number) EditText edtNumber;
    @BindView(R.id.list_info) ListView listInfo;

    /**
     * Backing list of mAdapter: show clears and refills it in place, so the adapter keeps seeing
     * the same list instance.
     */
    private final List<String> mInfo = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int setContent() {
        return R.layout.activity_courier_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        spinCompany.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, NAMES));
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mInfo);
        listInfo.setAdapter(mAdapter);
        // Asks for page 1 with one item; only the first result's url is loaded, an empty result
        // leaves the image untouched, and errors are only printed.
        TestModel.create(TestModel.gankUrl(), GankApi.class).getBeauties(1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (!result.beauties.isEmpty()) {
                        GlideLoader.load(this, result.beauties.get(0).url, ivBeauty1);
                    }
                }, Throwable::printStackTrace);
    }

    @OnClick(R.id.btn_query)
    void submit() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("type", COMPANIES[spinCompany.getSelectedItemPosition()]);
        params.put("postid", edtNumber.getText().toString().trim());
        // Both callbacks go through runOnUiThread, so view and toast work happens on the UI thread
        // whichever thread delivers the callback.
        TestModel.create(TestModel.courierUrl(), QueryService.class).queryInfo(TestModel.courierUrl() + "query", params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        runOnUiThread(() -> show(response));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        runOnUiThread(() -> toastError(t.getMessage()));
                    }
                });
    }

    /** Lists the answer's data fields, one row each. */
    private void show(Response<ResponseBody> response) {
        mInfo.clear();
        try {
            // The body is read once as a string; a null body, non-JSON text or a non-object root
            // throws and is toasted by the catch. Each entry of data becomes "key: value",
            // primitives by their string value and nested objects or arrays as JSON text, so
            // {"data":{"state":"3"}} gives the row state: 3.
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            JsonElement data = json.get("data");
            if (data != null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                    mInfo.add(e.getKey() + ": " + (e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                }
            } else {
                // Without a data object the reply's msg is toasted, or an empty text when there is
                // none; the list stays cleared.
                toastError(json.has("msg") ? json.get("msg").getAsString() : "");
            }
        } catch (Exception e) {
            toastError(e.getMessage());
        }
        // Runs on every path, errors included, so a failed query also empties the visible list.
        mAdapter.notifyDataSetChanged();
    }
}
