/*
 * Connects the test view to TestModel: showData sends the view's input as the "mobile" field and
 * routes the parsed reply to update or showError.
 */
package com.yh.jiran.module.test.presenter;

import com.google.gson.Gson;
import com.yh.jiran.module.test.TestContract;
import com.yh.jiran.module.test.model.TestModel;
import com.yh.jiran.module.test.model.entity.TestJson;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Posts the view's input as "mobile" and shows the mobile that the reply echoes back.
 */
public class TestPresenter implements TestContract.Presenter {
    private TestContract.View mView;
    private TestContract.Model mModel;

    public TestPresenter(TestContract.View view) {
        mView = view;
        mModel = new TestModel();
    }

    @Override
    public void showData() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the view may be touched.
        mModel.getData(BodyCreator.get("mobile", mView.getInput()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    TestJson json = new Gson().fromJson(s, TestJson.class);
                    // Code 0 is success and shows data.mobile; any other code shows the server's
                    // msg.
                    if (json.code == 0) {
                        mView.update(json.data.mobile);
                    } else {
                        mView.showError(json.msg);
                    }
                }, e -> mView.showError(e.getMessage()));
    }
}
