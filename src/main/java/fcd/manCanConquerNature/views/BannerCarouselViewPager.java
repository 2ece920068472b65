/*
 * A ViewPager for the home banners. setBanners installs an adapter that builds one centre-cropped
 * ImageView per banner, loads its picture with Glide and sends a tap to ActivityJumpUtils.jump
 * with the banner's click type and values. With more than one banner, an RxJava interval observed
 * on the main thread advances the page and wraps from the last page to the first. mTurnSubscriber
 * is the state shared by setBanners and destory. The owner has to call destory when the view goes
 * away, or the interval keeps running.
 */
package fcd.manCanConquerNature.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import fcd.manCanConquerNature.bean.HomeBean;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页轮播图
 * One page per banner; with more than one banner it turns to the next page every few seconds
 * until destory is called. A tap opens the banner's jump target.
 */
public class BannerCarouselViewPager extends ViewPager {
    private static final int TURN_SECONDS = 3;

    /**
     * Null when no timer runs: before any setBanners, after destory, or when the last list had at
     * most one banner.
     */
    private Disposable mTurnSubscriber;

    public BannerCarouselViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the banners and restarts the timer.
     */
    public void setBanners(Context context, List<HomeBean.DataBean.BannerBean> banners) {
        // Disposing first means repeated setBanners calls never leave two timers turning the same
        // pager.
        destory();
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The adapter reads the caller's list directly; its size is read here each time.
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                HomeBean.DataBean.BannerBean bean = banners.get(position);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(bean.getPic()).into(imageView);
                imageView.setOnClickListener(v -> ActivityJumpUtils.jump(context, bean.getClickType(), bean.getClickValueInt(), bean.getClickValueStr()));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The page key is the view, so it can be removed directly.
                container.removeView((View) object);
            }
        });
        // No timer is started for one banner or none, which also keeps the modulo below from
        // dividing by zero.
        if (banners.size() > 1) {
            // The first turn comes after 3 seconds, then one every 3 seconds. With 3 banners the
            // pages go 0, 1, 2, 0, because (2 + 1) % 3 = 0.
            mTurnSubscriber = Observable.interval(TURN_SECONDS, TURN_SECONDS, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> setCurrentItem((getCurrentItem() + 1) % banners.size()));
        }
    }

    /**
     * 停止自动翻页
     */
    public void destory() {
        if (mTurnSubscriber != null) {
            mTurnSubscriber.dispose();
            // Clearing the field makes a second destory call do nothing.
            mTurnSubscriber = null;
        }
    }
}
