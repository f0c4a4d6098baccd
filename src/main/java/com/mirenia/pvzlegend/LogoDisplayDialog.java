/*
 * Plays a sequence of logo images from the app's assets in a full-screen dialog, each for its own
 * number of seconds. The List constructor copies the logos and measures the screen. onCreate
 * builds one ImageView sized to that screen, and onStart clears the pause flag and posts the first
 * message to switchHandler. Each message decodes the next asset, scales it to cover the screen,
 * crops the overflow and reposts itself after that logo's delay. Past the last logo it dismisses
 * and cancels pvzsequel.ldd and calls pvzsequel.startShowLogo().
 */
package com.mirenia.pvzlegend;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import com.bw.gamecomb.stub.Logo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

public class LogoDisplayDialog extends Dialog {
	
	final Vector<Logo> logos = new Vector<Logo>();
	

	/**
	 * Only the List constructor fills logos and measures the screen; this one and the
	 * three-argument one leave width and height at 0.
	 */
	public LogoDisplayDialog(Context context, int theme) {
		super(context, theme);
	}
	
	
	public LogoDisplayDialog(Context context, List<Logo> logos) {
		super(context, R.style.Transparent);
		this.logos.addAll(logos);
		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);                  
        // Measured once here; both the view size in onCreate and the crop in switchHandler use
        // these pixel values.
        width = wm.getDefaultDisplay().getWidth();                                       
        height = wm.getDefaultDisplay().getHeight(); 
        System.out.println("------LogoDisplayDialog----width:"+ width);
        System.out.println("------LogoDisplayDialog----height:"+ height);
	}

	public LogoDisplayDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	ImageView imageView = null;
    public int width=0;                                                                          
    public int height=0;
    
    /**
     * Starts at -1 so the first message shows index 0; onStop does not reset it, so after a
     * restart the dialog moves on to the next logo.
     */
    int _offset = -1;
	boolean isPaused = true;
    
    /**
     * Each message shows one logo and schedules the next; only one message chain exists at a time,
     * since onStop removes the pending message.
     */
    final Handler switchHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (isPaused) return;
			_offset += 1;
			if (_offset < logos.size()) {
				final Logo logo = logos.get(_offset);
				Bitmap bm;
				try {
					// The asset is opened through getOwnerActivity(), so an owner activity has to
					// be set before the dialog is shown.
					InputStream in = getOwnerActivity().getAssets().open(logo.assetsName);
					bm = BitmapFactory.decodeStream(in);
					in.close();
					
					int bwidth = bm.getWidth();
					int bheight = bm.getHeight();
					int newWidth = width;
					int newHeight = height;
					
					System.out.println("------LogoDisplayDialog----bwidth:"+ bwidth);
					System.out.println("------LogoDisplayDialog----bheight:"+ bheight);
					float scaleWidth = ((float) newWidth) / bwidth;
					System.out.println("------LogoDisplayDialog----scaleWidth:"+ scaleWidth);

					float scaleHeight = ((float) newHeight) / bheight;
					// Example: an 800x480 screen and a 400x300 logo give 2.0 and 1.6; keeping 2.0
					// makes the logo 800x600, which is 120 pixels taller than the screen.
					scaleWidth = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
					// 如果想拉伸到全屏的话  就 scalleHeight  和 scalleWidth 中较大值 / 否则 较小 / 或不拉伸      看具体需求
					// CreateMatrix
					Matrix matrix = new Matrix();
					matrix.postScale(scaleWidth, scaleWidth);
					float finalWidth = bwidth * scaleWidth;
					float finalHeight = bheight * scaleWidth;
				
					System.out.println("------LogoDisplayDialog----finalWidth:"+ finalWidth);
					System.out.println("------LogoDisplayDialog----finalHeight:"+ finalHeight);
					// Crop values are in source pixels. In the example clipX = 0, clipY = 120 / 4
					// = 30, clipW = 800 / 2 - 1 = 399 and clipH = 480 / 2 - 1 = 239, so rows 30 to
					// 268 are kept and scaled to about 798x478.
					int clipX = (int) (((finalWidth - width) / (2 * scaleWidth)));
					int clipY = (int) (((finalHeight - height) / (2 * scaleWidth)));
					int clipW = (int) ((width / scaleWidth) - 1);
					int clipH = (int) ((height / scaleWidth) -  1);
					
					System.out.println("------LogoDisplayDialog----clipX:"+ (clipX ));
					System.out.println("------LogoDisplayDialog----clipY:"+ (clipY));
					System.out.println("------LogoDisplayDialog----clipW:"+ (clipW ));
					System.out.println("------LogoDisplayDialog----clipH:"+ (clipH));
					
					// These checks pull the origin back into the bitmap and replace a negative
					// size with 1; the example values pass them unchanged.
					if(clipX >= bwidth){
						clipX = bwidth - 2;
					}
					
					if(clipX <0){
						clipX = 0;
					}
					
					if(clipY >= bheight){
						clipY = bheight - 2;
					}
					
					if(clipY < 0){
						clipY = 0;
					}
							
					if((clipW - (clipX * 2) )> bwidth){
						clipW = bwidth - (clipX * 2) - 1;
					}
			
					if(clipW < 0){
						clipW =1;
					}

					if((clipH - (clipY * 2) )> bheight){
						clipH = bheight - (clipY * 2) - 1;
					}

					if(clipH < 0){
						clipH =1;
					}
					
					Bitmap resizeBmp = Bitmap.createBitmap(bm, clipX, clipY, clipW,clipH ,matrix, true);
					imageView.setImageBitmap(resizeBmp);
					imageView.setBackgroundColor(Color.WHITE);
				} catch (IOException e) {
					// A failed read only logs, and the next message is still posted below, so the
					// sequence goes on past that logo.
					System.out.println("LogoDisplayDialog Error exception:" + e);
					e.printStackTrace();
				}
				sendEmptyMessageDelayed(0, logo.visibleSeconds * 1000);
			} else if (_offset == logos.size() ){//一次播完就给我消失掉
				// No message is posted from this branch, so the chain ends here.
				pvzsequel.ldd.dismiss();
				pvzsequel.ldd.cancel();
				pvzsequel.startShowLogo();
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(getOwnerActivity());
		imageView = new ImageView(getOwnerActivity());
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.height = height;
		lp.width = width;
		lp.gravity = Gravity.CENTER;
		layout.addView(imageView, lp);
		setContentView(layout,lp);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		isPaused = false;
		switchHandler.sendEmptyMessage(0);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		isPaused = true;
		// The pending message goes too, so a quick restart does not start a second chain.
		switchHandler.removeMessages(0);
	}
	
	
	
}
