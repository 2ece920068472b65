/*
 * Loads paged project lists for three views: football, basketball and the followed list. Each
 * public method normalizes playId and then calls getCurrentList, and the three calls differ only
 * in endpoint path and sport type. The two sport lists share /project/list, while the followed
 * list uses its own path with SportTypeNone. Results come back to the BaseNormalCallBack on the
 * main thread.
 */
package fcd.manCanConquerNature.model;

import android.text.TextUtils;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.base.MastersInfoState;
import fcd.manCanConquerNature.bean.CurrentListBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CurrentModel {

    /**
     * A null or empty playId is sent as "0". The same substitution is made by all three list
     * methods.
     */
    public static void getCurrentListByFootball(String playId, int page, BaseNormalCallBack callBack) {
        if (playId == null || TextUtils.isEmpty(playId)) {
            playId = "0";
        }
        getCurrentList("/project/list", MastersInfoState.SportTypeFootball, playId, page, callBack);
    }

    public static void getCurrentListByBasketball(String playId, int page,
                                                  BaseNormalCallBack callBack) {
        if (playId == null || TextUtils.isEmpty(playId)) {
            playId = "0";
        }
        getCurrentList("/project/list", MastersInfoState.SportTypeBasketball, playId, page, callBack);
    }

    public static void getCurrentListByFollow(String playId, int page,
                                              BaseNormalCallBack callBack) {
        if (playId == null || TextUtils.isEmpty(playId)) {
            playId = "0";
        }
        getCurrentList("/project/myprofessor/projectlist", MastersInfoState.SportTypeNone, playId, page, callBack);
    }

    /**
     * Requests a page of 20 items. Example: getCurrentListByBasketball(null, 2, cb) arrives here
     * as ("/project/list", SportTypeBasketball, "0", 2, cb).
     */
    private static void getCurrentList(String url, int sportsType, String playId, int page,
                                       BaseNormalCallBack callBack) {
        // The IO scheduler keeps the request off the main thread, and observeOn delivers all three
        // callbacks on the main thread, so the callback can update views.
        BaseRetrofit.getRetrofit().getCurrentList(url, sportsType, playId, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CurrentListBean>() {
                    @Override
                    public void onNext(CurrentListBean currentListBean) {

                        callBack.onGetDataSucceed(currentListBean);
                    }

                    @Override
                    public void onHttpException(int code, String msg) {
                        callBack.onHttpException(code, msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        callBack.onGetDataFailure(e.getMessage());
                    }
                });
    }
}
