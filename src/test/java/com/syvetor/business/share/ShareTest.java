package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String SHARE_JSON =
            "{\"webUrl\":\"https://example.com/gift\",\"title\":\"Gift\",\"content\":\"A gift for you\"}";

    /**
     * With QQ on the device, a share from the share page (a web link) and through ShareManager (text, a picture, a
     * web link) reaches Umeng share, whose user cancels: the page toasts the answer, ShareManager's caller gets it.
     */
    @Test
    public void sharesReachUmengAndReportItsAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        ARouter.init(app);
        // no dex for ARouter to scan here: its own route group (the autowiring service) is handed to it
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        // the autowired key of "sharecontent" is hidden: "" at run time
        Intent intent = new Intent(app, ShareActivity.class).putExtra("", SHARE_JSON);
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        TextView qqButton = page.findViewById(R.id.qqLayout);
        assertEquals("QQ", qqButton.getText().toString());
        qqButton.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        List<String> answers = new ArrayList<>();
        UMShareListener listener = new UMShareListener() {
            public void onStart(SHARE_MEDIA platform) {
                answers.add("start " + platform);
            }

            public void onResult(SHARE_MEDIA platform) {
                answers.add("result " + platform);
            }

            public void onError(SHARE_MEDIA platform, Throwable t) {
                answers.add("error " + platform);
            }

            public void onCancel(SHARE_MEDIA platform) {
                answers.add("cancel " + platform);
            }
        };
        ShareManager manager = ShareManager.getInstance().setContext(page).setShareJson(SHARE_JSON)
                .setShareType(ShareManager.TYPE_QQ);
        manager.shareText(listener);
        manager.shareImage(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), null, listener);
        manager.share(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("start QQ", "cancel QQ", "start QQ", "cancel QQ", "start QQ", "cancel QQ"), answers);
    }

    /** The permission check that the share buttons ask reads the granted permission, not an installed package. */
    @Test
    public void permissionCheckReadsTheGrantedPermission() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppHelper.hasPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(AppHelper.hasPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
