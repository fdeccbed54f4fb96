/*
 * Tests the web page screen and the path of a picked image back into the camera. pickImage() fakes
 * a long press by setting WebView's hit-test result, opens the context menu and picks item 0
 * (select) or 1 (select and save). WebActivity then finishes with the URL and a download flag, and
 * the camera receives these as an activity result. A local HTTP server serves a real PNG and a
 * non-image page, and the test sleeps and idles the main looper until the camera's download
 * settles. Other cases check the offline view and the toasts for a bad URL or low storage.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.vksoft.telepromter.video.captions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/** Job 5: the web page, its image menu, and the image's way back into the camera. */
@RunWith(RobolectricTestRunner.class)
public class WebImageTest {

    /**
     * Opens the page's context menu over an image with this URL, as a long press does (WebView
     * hands its long press to the web engine, which Robolectric lacks), and picks item {@code item}.
     */
    private static void pickImage(WebActivity web, String url, int item) {
        shadowOf(web.binding.webView).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
        // The menu is built from the hit-test result just set.
        web.binding.webView.showContextMenu();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first two entries must be select_image and select_and_save, so items 0 and 1 mean
        // those.
        assertEquals(web.getString(R.string.select_image), menu.getListView().getAdapter().getItem(0).toString());
        assertEquals(web.getString(R.string.select_and_save), menu.getListView().getAdapter().getItem(1).toString());
        shadowOf(menu).clickOnItem(item);
        // Idling runs whatever the click posted, such as the screen finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedWebImageBecomesStickerAndFile() throws Exception {
        // An 8x6 PNG encoded in memory gives the download a known width of 8.
        BufferedImage img = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // Port 0 lets the system pick a free port, which getAddress() reads back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer matches the longest context prefix, so /a.png.txt gets this text even though
        // /a.png is also a prefix of it.
        server.createContext("/a.png.txt", ex -> {
            // Length 8 matches the byte count of "no image".
            ex.sendResponseHeaders(200, 8);
            ex.getResponseBody().write("no image".getBytes());
            ex.close();
        });
        server.createContext("/a.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            CameraActivity camera = CameraTestSupport.start();
            camera.binding.btnWebImage.performClick();
            Intent intent = shadowOf(camera).getNextStartedActivity();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            // Item 1 also saves, which shows as isDownload true in the result.
            pickImage(web, url, 1);
            assertTrue(web.isFinishing());
            Intent data = shadowOf(web).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
            assertEquals(url, data.getStringExtra("selectedImage"));
            assertTrue(data.getBooleanExtra("isDownload", false));

            shadowOf(camera).receiveResult(intent, Activity.RESULT_OK, data);
            // Polls up to 400 times, 25 ms apart (about 10 s), idling the main looper so work
            // posted by the download runs, until a photo path is set.
            for (int i = 0; i < 400 && camera.savedPhotoPath == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(8, camera.originalBitmap.getWidth());
            // The one sticker added is the very bitmap object held as originalBitmap.
            assertSame(camera.originalBitmap, camera.stickerBitmaps.values().iterator().next());
            File saved = new File(camera.savedPhotoPath);
            assertTrue(saved.exists());
            // The saved file's folder is named after the app and sits under Pictures, the folder
            // CameraTestSupport creates.
            assertEquals("Pictures/" + camera.getString(R.string.app_name),
                    saved.getParentFile().getParentFile().getName() + "/" + saved.getParentFile().getName());

            // A page that is no image adds no sticker and saves nothing; as on a device, the
            // decoder gives no bitmap for it.
            ShadowBitmapFactory.setAllowInvalidImageData(false);
            // Cleared so that any path set by this second pick would show.
            camera.savedPhotoPath = null;
            camera.binding.btnWebImage.performClick();
            intent = shadowOf(camera).getNextStartedActivity();
            // The result is built by hand and points at the .txt page, skipping the web screen.
            shadowOf(camera).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra("selectedImage", url + ".txt").putExtra("isDownload", true));
            Dialog progress = ShadowDialog.getLatestDialog();
            // Waits on the progress dialog instead of the path, since a failed decode never sets a
            // path.
            for (int i = 0; i < 400 && progress.isShowing(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Still a single sticker, the one from the first download.
            assertEquals(1, camera.binding.stickerView.stickers.size());
            assertNull(camera.savedPhotoPath);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pageOrOfflineViewByNetwork() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(View.VISIBLE, web.binding.webView.getVisibility());
        assertEquals(View.GONE, web.binding.offlineView.getVisibility());
        // With the default network, some URL was loaded into the WebView.
        assertNotNull(shadowOf(web.binding.webView).getLastLoadedUrl());

        Context app = RuntimeEnvironment.getApplication();
        // A disconnected Wi-Fi network becomes the active network, so the next screen built finds
        // no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Built anew, because the network state is read while the screen is set up.
        web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(View.GONE, web.binding.webView.getVisibility());
        assertEquals(View.VISIBLE, web.binding.offlineView.getVisibility());
        assertNull(shadowOf(web.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void invalidUrlOrLowSpaceKeepsThePage() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        // A string that is not a URL is refused with a toast, and the page stays open.
        pickImage(web, "not a url", 0);
        assertEquals(web.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());

        // 4 KB blocks, 100 free: about 400 KB, too little for an image.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 100, 100);
        // The URL is well formed, so only the space check can refuse it; a toast shows and the
        // page stays.
        pickImage(web, "http://127.0.0.1/a.png", 1);
        assertEquals(web.getString(R.string.space_msg_image), ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
    }
}
