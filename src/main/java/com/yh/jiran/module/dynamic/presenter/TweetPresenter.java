/*
 * Publishes a new post. If the view holds images, they are compressed and uploaded first, and the
 * returned path string goes into the post body as dynamicImgs. Without images, the post is sent at
 * once with an empty dynamicImgs. makeBody puts every field into a map that BodyFactory turns into
 * the request body. A response code of 0 closes the screen with back(true); any other outcome
 * shows an error and leaves the user on the screen.
 */
package com.yh.jiran.module.dynamic.presenter;

import com.yh.jiran.http.BodyFactory;
import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.dynamic.model.TweetModel;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.ui.img.ImageCompressor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class TweetPresenter implements DynamicContract.TweetPresenter {
    private DynamicContract.TweetView mView;
    private DynamicContract.TweetModel mModel;

    public TweetPresenter(DynamicContract.TweetView view) {
        mView = view;
        mModel = new TweetModel();
    }

    @Override
    public void tweet(String dynamicStar, String dynamicType, String dynamicText, String linkContent, String linkImage, String linkTitle, String linkUrl, String parentId, String sourceDynamicId) {
        // A null or empty image list takes the text-only branch below.
        List<File> imgs = mView.getImgs();
        if (imgs != null && imgs.size() > 0) {
            // onPrepared shows the loading before compression starts. The chain that uploads and
            // posts is built only inside onSuccess, once the compressed files exist. onSuccess
            // hands back a raw List, which is cast to List<File> on the assumption that the
            // ImageCompressor<File> was given Files.
            new ImageCompressor<File>().compress(imgs, 512, new ImageCompressor.CompressCallback() {
                @Override
                public void onPrepared() {
                    mView.showLoading();
                }

                @Override
                public void onSuccess(List fs) {
                    // Threads switch three times here. The upload runs on IO. doOnNext runs on the
                    // main thread because it touches the view. flatMap goes back to IO to start
                    // the post request. The observer then runs on the main thread.
                    mModel.uploadImgs((List<File>) fs)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(data -> {
                                // doOnNext reports the upload error. The filter below then ends
                                // the stream, so flatMap does not run afterwards.
                                if (data.code != 0) {
                                    mView.hideLoading();
                                    mView.showError(data.msg);
                                }
                            })
                            .filter(data -> data.code == 0)
                            .observeOn(Schedulers.io())
                            .flatMap(data -> {
                                // The upload response's path is used exactly as returned. The
                                // server decides how it lists several images.
                                String dynamicImgs = data.path;
                                return mModel.tweetDynamic(makeBody(dynamicStar, dynamicType, dynamicText, dynamicImgs, linkContent, linkImage, linkTitle, linkUrl, parentId, sourceDynamicId));
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(mView.bindLifecycle())
                            .subscribe(new Observer<CommonData>() {

                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The loading was already shown in onPrepared; calling
                                    // showLoading again keeps it up through both requests.
                                    if (!d.isDisposed()) mView.showLoading();
                                }

                                @Override
                                public void onNext(CommonData data) {
                                    mView.hideLoading();
                                    if (data.code == 0) {
                                        mView.back(true);
                                    } else {
                                        mView.toastError(data.msg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error from the upload or from the post request lands
                                    // here, and both get the same empty-message toast.
                                    mView.hideLoading();
                                    mView.toastError("");
                                }

                                // A failed upload reaches this point with no onNext at all.
                                // doOnNext has already hidden the loading and shown the error, so
                                // nothing is left to do.
                                @Override
                                public void onComplete() {
                                }
                            });
                }
            });
        } else {
            // A text-only post still sends dynamicImgs, but as an empty string.
            mModel.tweetDynamic(makeBody(dynamicStar, dynamicType, dynamicText, "", linkContent, linkImage, linkTitle, linkUrl, parentId, sourceDynamicId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindLifecycle())
                    .subscribe(new Observer<CommonData>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            if (!d.isDisposed()) mView.showLoading();
                        }

                        @Override
                        public void onNext(CommonData data) {
                            mView.hideLoading();
                            if (data.code == 0) {
                                mView.back(true);
                            } else {
                                mView.toastError(data.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                            mView.toastError("");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private RequestBody connateBody(String dynamicStar, String dynamicType, String dynamicText, String dynamicImgs) {
        // Sends the link, parent and source fields as empty strings, for a post that has none of
        // them.
        return makeBody(dynamicStar, dynamicType, dynamicText, dynamicImgs, "", "", "", "", "", "");
    }

    private RequestBody makeBody(String dynamicStar, String dynamicType, String dynamicText, String dynamicImgs, String linkContent, String linkImage, String linkTitle, String linkUrl, String parentId, String sourceDynamicId) {
        // Every key goes into the map on every call. Fields the caller has no value for carry an
        // empty string, not a missing key. visibleRange is always "1".
        HashMap<String, Object> params = new HashMap<>(11);
        params.put("dynamicImgs", dynamicImgs);
        params.put("dynamicStar", dynamicStar);
        params.put("dynamicText", dynamicText);
        params.put("dynamicType", dynamicType);
        params.put("linkContent", linkContent);
        params.put("linkImage", linkImage);
        params.put("linkTitle", linkTitle);
        params.put("linkUrl", linkUrl);
        params.put("parentId", parentId);
        params.put("sourceDynamicId", sourceDynamicId);
        params.put("visibleRange", "1");
        return BodyFactory.createRequestBody(params);
    }
}
