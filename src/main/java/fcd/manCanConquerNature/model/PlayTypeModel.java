package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import java.util.List;

/**
 * The play-type filters of each sport.
 */
public class PlayTypeModel extends BaseBean<PlayTypeModel.DataBean> {

    /**
     * The play types from the first successful load with data; null until then.
     */
    public static PlayTypeModel mPlayTypeModel;

    /**
     * Delivers the cached play types at once, or loads and caches them first. callBack may be
     * null, to load ahead of use.
     */
    public static void getPlayTypeModel(BaseNormalCallBack callBack) {
        if (mPlayTypeModel != null) {
            if (callBack != null) {
                callBack.onGetDataSucceed(mPlayTypeModel);
            }
            return;
        }
        CallBackSubscriber.request(BaseRetrofit.getRetrofit().getPlayTypeModel(),
                new CallBackSubscriber<PlayTypeModel>(callBack) {
                    @Override
                    public void onNext(PlayTypeModel model) {
                        if (model.getData() != null) {
                            mPlayTypeModel = model;
                        }
                        super.onNext(model);
                    }
                });
    }

    public static class DataBean {
        private List<PlayTypeBean> soccer;
        private List<PlayTypeBean> basketball;

        public List<PlayTypeBean> getSoccer() {
            return soccer;
        }

        public List<PlayTypeBean> getBasketball() {
            return basketball;
        }

        /**
         * One filter chip; isSelector is the chip's local selected state.
         */
        public static class PlayTypeBean {
            private int id;
            private String name;
            public boolean isSelector;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
