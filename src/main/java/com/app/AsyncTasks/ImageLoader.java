/*
 * Entry point for avatar images: it builds server URLs, starts one worker thread per upload or
 * download, and provides the overlay compositing that the UI-thread runnables apply before showing
 * a result. The worker threads and their runnables reach back through context and cast it to
 * BasePopupActivity to post to the UI thread, so it must be such an activity when they run.
 */
package com.app.AsyncTasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;

import com.app.help.BitmapHolder;
import com.app.main.sLog;
import com.app.players.PlayerSeatManager;
import com.app.server.ServerUrls;
import simple_client.models.PlayerState;

public class ImageLoader {

    private final String uploadUrl = ServerUrls.getServerUrl() + "/ImageUploadServlet?file=";
    private final String resizeUrl = ServerUrls.getServerUrl() + "/ImageResizer?file=";
    private String defaultWidth = "300";
    Context context;

    public ImageLoader(Context context){
        this.context=context;
    }

    public Bitmap applyOverlay(Bitmap bitmap, Bitmap overlay){

        // The output always has the base bitmap's size. The overlay is scaled to match and drawn
        // with DST_ATOP, so its alpha shapes the result: base pixels are kept where the overlay is
        // opaque.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        overlay = Bitmap.createScaledBitmap(overlay, bitmap.getWidth(), bitmap.getHeight(), false);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLUE);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        if (bitmap != null) {
            mCanvas.drawBitmap(bitmap, 0, 0, null);
            mCanvas.drawBitmap(overlay, 0, 0, mPaint);
        }
        return result;
    }

    public void upload(Bitmap bitmap, boolean showPopup){
        BitmapHolder bitmapHolder=new BitmapHolder();
        bitmapHolder.setBitmap(bitmap);
        // The upload target is uploadUrl with the value from PlayerState's getBet() appended as
        // the file parameter.
        bitmapHolder.setName(uploadUrl+PlayerState.getInstance().getBet());
        new AvatarUploadThread(this, bitmapHolder, showPopup).start();
    }

    public void loadImage(String url, ImageView imv, Bitmap overlay){

        // Example: an unmeasured view (width 0) asks the resizer for width 300, while a 120-pixel
        // view gives a URL ending in &width=120.
        String width = defaultWidth;
        if (imv.getWidth()>0){
            width = String.valueOf(imv.getWidth());
        }

        url = resizeUrl + url + "&width=" + width;
        sLog.log("", "start load=" + url + " to imv");
        new ImageViewLoadThread(this, url, overlay, imv).start();
    }

    public void loadImageByUrl(String url, ImageView imv, Bitmap overlay){
        sLog.log("", "start loadByUrl="+url+" to imv");
        new UrlLoadThread(this, url, overlay, imv).start();

    }

    public void loadPlayerImage(final String imageName, final PlayerSeatManager player, final int index, Bitmap overlay){
        String url = resizeUrl + imageName + "&width=" + defaultWidth;
        sLog.log("", "start load=" + url + " to pmanager " + index);
        new PlayerLoadThread(this, url, overlay, player, index).start();
    }
}
