/*
 * Shows a screenshot, given as a path in the ACTION_PATH extra, on a share screen and lets the
 * user share it to Facebook or through the system share chooser. onCreate sizes the layouts from
 * the device's raw screen height and a design that is 1334 pixels high. It then loads the image
 * into two image views after one second and again after five. Both share actions capture the
 * hidden layout as a bitmap with loadBitmapFromView, which holds the full-height image and a
 * bottom strip. The system path also writes that bitmap to a PNG file with
 * loadBitmapFromViewToPath. Facebook results come back through onActivityResult to the callback
 * manager that initFacebookShare creates.
 */
package fcd.manCanConquerNature.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.utils.GlideUtil;
import fcd.manCanConquerNature.utils.ScreenShotr.ScreenShotManager;
import fcd.manCanConquerNature.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.ScreenUtils;

public class ScreenShotShareActivity extends BaseActivity {

    /**
     * Intent extra key for the image path; onCreate closes the screen at once when
     * StringUtils.isEmpty reports the value empty.
     */
    public static final String ACTION_PATH = "ACTION_PATH";
    @BindView(R.id.dialog_screen_shot_layout_main)
    RelativeLayout dialogScreenShotLayout;
    @BindView(R.id.dialog_screen_shot_share_layout_show_main)
    LinearLayout dialogScreenShotShareLayoutShowMain;
    @BindView(R.id.dialog_screen_shot_share_iv_show)
    ImageView dialogScreenShotShareIv;
    @BindView(R.id.dialog_screen_shot_share_layout_show)
    RelativeLayout dialogScreenShotShareLayout;
    @BindView(R.id.dialog_screen_share_bottom_layout_show)
    LinearLayout dialogScreenShareBottomLayout;

    @BindView(R.id.dialog_screen_shot_share_iv_hide)
    ImageView dialogScreenShotShareIvHide;
    @BindView(R.id.dialog_screen_share_bottom_layout_hide)
    LinearLayout dialogScreenShareBottomLayoutHide;
    @BindView(R.id.dialog_screen_shot_share_layout_hide_main)
    LinearLayout dialogScreenShotShareLayoutHide;
    @BindView(R.id.dialog_screen_share_app_tips)
    TextView tvAppTips;
    @BindView(R.id.dialog_screen_share_app_tips_big)
    TextView tvAppTipsBig;
    /**
     * Created in initFacebookShare and fed by onActivityResult. It stays null if onCreate returns
     * early for a missing path, which is why onActivityResult checks it.
     */
    private CallbackManager mFaceBookCallbackManager;
    private ShareDialog mFaceBookShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
        getSwipeBackLayout().setEnableGesture(false);
        setContentView(R.layout.dialog_screen_shot_share);
        ButterKnife.bind(this);
        String resDrawable = getIntent().getStringExtra(ACTION_PATH);
        // With no path there is nothing to show or share, so the screen closes before any sizing,
        // Facebook setup or timers.
        if (StringUtils.isEmpty(resDrawable)) {
            finish();
            return;
        }

        tvAppTips.setText(ResourceUtils.hcString(R.string.project_detail_tv_share));
        tvAppTipsBig.setText(ResourceUtils.hcString(R.string.project_detail_tv_share));
        initFacebookShare();
        Log.i("mytest","getVirtualBarHeight = " + ScreenShotManager.getVirtualBarHeight(this));
        Log.i("mytest","getHeightOfNavigationBar = " + ScreenUtils.getHeightOfNavigationBar(this));
        Log.i("mytest","getStatusBarHeight = " + ScreenUtils.getStatusBarHeight());
        Log.i("mytest","getRawScreenSize = " + ScreenUtils.getRawScreenSize(this)[1]);
        Log.i("mytest","getScreenSize = " + ScreenUtils.getScreenSize(this)[1]);
        Log.i("mytest","getHasVirtualKey = " + ScreenShotManager.getHasVirtualKey(this));

        float realHeight = ScreenShotManager.getHasVirtualKey(this);
        // ratioH converts design pixels to device pixels by division. With realHeight 2668, ratioH
        // is 0.5, so a design height of 156 becomes 312. If realHeight were 0, the float division
        // would give Infinity and every scaled height would become 0.
        float ratioH = 1334f / realHeight;
        int navigationBarHeight = ScreenShotManager.getVirtualBarHeight(mContext);
        int fullHeight = ScreenUtils.getRawScreenSize(this)[1];

        // Sizes below are scaled from a 1334px-high design
        LinearLayout.LayoutParams bottoLlp = (LinearLayout.LayoutParams) dialogScreenShareBottomLayoutHide.getLayoutParams();
        // The hidden layout's bottom strip is 156 design pixels high.
        bottoLlp.height = (int) (156 / ratioH);
        dialogScreenShareBottomLayoutHide.requestLayout();
        // The outer layout and the hidden share layout both get the raw screen height plus the
        // strip height, so the hidden layout fits the full-height image with the strip below it.
        // With fullHeight 2400 and a strip of 312, both are 2712.
        dialogScreenShotLayout.getLayoutParams().height = bottoLlp.height + fullHeight;
        dialogScreenShotLayout.requestLayout();
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) dialogScreenShotShareLayoutHide.getLayoutParams();
        rllp.height = bottoLlp.height + fullHeight;
        dialogScreenShotShareLayoutHide.requestLayout();
        RelativeLayout.LayoutParams rllp2 = (RelativeLayout.LayoutParams) dialogScreenShotShareIv.getLayoutParams();
        // The visible preview image is 786 design pixels high, which is 393 at a ratioH of 0.5.
        rllp2.height = (int) (786 / ratioH);
        dialogScreenShotShareIv.requestLayout();
        LinearLayout.LayoutParams lllp1 = (LinearLayout.LayoutParams) dialogScreenShotShareIvHide.getLayoutParams();
        // The hidden image keeps the full raw screen height, so the captured bitmap holds the
        // screenshot at full height and not at the preview's size.
        lllp1.height = fullHeight;
        dialogScreenShotShareIvHide.requestLayout();
        RelativeLayout.LayoutParams rllp3 = (RelativeLayout.LayoutParams) dialogScreenShotShareLayoutShowMain.getLayoutParams();
        // The visible container takes BaseApplication.mScreenHeight, not the raw height used for
        // the hidden layout.
        rllp3.height = BaseApplication.mScreenHeight;
        dialogScreenShotShareLayoutShowMain.requestLayout();
        // This runs only when a navigation bar height above 0 is reported. The visible bottom
        // strip is pulled up by the bar height, scaled by the preview's share of the screen height
        // and capped at 90. For example, a bar of 120 with a preview of 393 out of 2400 gives a
        // sectionH of about 0.164 and a margin of 19.
        if (navigationBarHeight > 0) {
            float sectionH = (float) rllp2.height / fullHeight;
            int margin = (int) (navigationBarHeight * sectionH);
            if (margin > 90) {
                margin = 90;
            }
            ((RelativeLayout.LayoutParams) dialogScreenShareBottomLayout.getLayoutParams()).setMargins(0, -margin, 0, 0);
            dialogScreenShareBottomLayout.requestLayout();
            // The hidden strip is pulled up over the image by the full bar height, with a floor of
            // 110: a reported 96 becomes 110, while 144 stays 144.
            int navigation = ScreenShotManager.getVirtualBarHeight(mContext);
            if (navigation < 110) {
                navigation = 110;
            }
            bottoLlp.topMargin = -navigation;
            dialogScreenShareBottomLayoutHide.requestLayout();
        }

        // The same image is set after one second and again after five. Each callback checks
        // isDestroyed, so it skips the views once the activity is destroyed.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!isDestroyed()) {
                        GlideUtil.setViewBackground(mContext, dialogScreenShotShareIv, resDrawable);
                        GlideUtil.setViewBackground(mContext, dialogScreenShotShareIvHide, resDrawable);
                    }
                });
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!isDestroyed()) {
                        GlideUtil.setViewBackground(mContext, dialogScreenShotShareIv, resDrawable);
                        GlideUtil.setViewBackground(mContext, dialogScreenShotShareIvHide, resDrawable);
                    }
                });
    }

    @OnClick({R.id.dialog_screen_shot_share_cancel, R.id.dialog_screen_shot_share_fb, R.id.dialog_screen_shot_share_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_screen_shot_share_cancel:
                finish();
                break;
            case R.id.dialog_screen_shot_share_fb:
                shareFacebook(loadBitmapFromView(dialogScreenShotShareLayoutHide));
                finish();
                break;
            case R.id.dialog_screen_shot_share_model:
                // The bitmap is written to a file, and its URI goes to whatever app the user
                // picks. If writing fails, the URI is null and the intent is still sent with a
                // null stream.
                Uri uri = loadBitmapFromViewToPath(mContext, loadBitmapFromView(dialogScreenShotShareLayoutHide));
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                share_intent.setType("image/*");//设置分享内容的类型
                share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置临时权限
                startActivity(share_intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the bitmap as one photo and opens the dialog built in initFacebookShare; the callback
     * registered there only logs the outcome.
     */
    private void shareFacebook(final Bitmap bitmap) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        mFaceBookShareDialog.show(content);
    }

    /**
     * Must run before shareFacebook, which uses the dialog built here. The callback manager is the
     * object that onActivityResult forwards results to.
     */
    private void initFacebookShare() {
        mFaceBookCallbackManager = CallbackManager.Factory.create();
        mFaceBookShareDialog = new ShareDialog(this);
        mFaceBookShareDialog.registerCallback(mFaceBookCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.i("mytest", "FaceBookShare Succeed , result = " + result);
            }

            @Override
            public void onCancel() {
                Log.i("mytest", "FaceBookShare Cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Log.e("mytest", "FaceBookShare error = " + e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers the early return in onCreate, when initFacebookShare never ran.
        if (mFaceBookCallbackManager != null) {
            mFaceBookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 如果要分享系统，那么bitmap就要转换成uri，这里给出Bitmap转换成uri的方法
     */
    public static Uri loadBitmapFromViewToPath(Context context, Bitmap mBitmap) {
        // Always writes to the same file under the app's files directory, so each share replaces
        // the last. PNG is lossless, so the quality value 90 has no effect. From Android N on, a
        // FileProvider content URI is returned, with the package name plus ".fileprovider" as the
        // authority, because plain file URIs may not be passed to other apps there. Earlier
        // versions get a file URI. On an IO error, the stack trace is printed and null is
        // returned.
        try {
            File file = new File(context.getFilesDir() + "/ShotScreen/shareBitamp.png");
            // mkdirs creates the ShotScreen directory on first use. Its result is not checked, so
            // a failure shows up as a FileNotFoundException when the stream opens.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                return Uri.fromFile(file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取指定的View作为图片，并转换成bitmap
     */
    public static Bitmap loadBitmapFromView(View view) {
        // A null view gives a null bitmap.
        if (view == null) {
            return null;
        }
        // First tries the view's drawing cache. If that yields no bitmap, the view is drawn by
        // hand onto a new ARGB_8888 bitmap of its current width and height.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        if (null == bitmap) {
            view.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-view.getScrollX(), -view.getScrollY());//我们在用滑动View获取它的Bitmap时候，获取的是当前区域的Bitmap，
            view.draw(canvas);
            // Both paths return an RGB_565 copy, which drops alpha and uses half the memory per
            // pixel of ARGB_8888. The copy is a new bitmap, separate from the cache or canvas
            // bitmap.
            return bitmap.copy(Bitmap.Config.RGB_565, false);
        }
        return bitmap.copy(Bitmap.Config.RGB_565, false);
    }
}
