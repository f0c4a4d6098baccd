/*
 * Shows splash bitmaps supplied by an iterator one after another in a full-screen dialog, each for
 * its own number of seconds. The Iterator constructor keeps the iterator and measures the screen.
 * onCreate builds one ImageView sized to that screen, and onStart clears the pause flag and posts
 * the first message to switchHandler. Each message takes the next bitmap, scales it to cover the
 * screen, crops the overflow and reposts itself after that logo's delay. Once the iterator is
 * empty it dismisses and cancels pvzsequel.qfldd and calls pvzsequel.startShowLogo().
 */
package com.mirenia.pvzlegend;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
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

import com.qf.game.sdk.base.SplashBitmap;

import java.util.Iterator;

public class QfLogoDisplayDialog extends Dialog {
	

	public QfLogoDisplayDialog(Context context, int theme) {
		super(context, theme);
	}
	
	
	/**
	 * Only this constructor sets logoIter and the screen size. The iterator is consumed as logos
	 * show, and nothing here rewinds it.
	 */
	public QfLogoDisplayDialog(Context context, Iterator<SplashBitmap> logoitr) {
		super(context, R.style.Transparent);
		this.logoIter = logoitr;
		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);                  
        width = wm.getDefaultDisplay().getWidth();                                       
        height = wm.getDefaultDisplay().getHeight(); 
        System.out.println("------LogoDisplayDialog----width:"+ width);
        System.out.println("------LogoDisplayDialog----height:"+ height);
	}

	public QfLogoDisplayDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	ImageView imageView = null;
    public int width=0;                                                                          
    public int height=0;
    
    int _offset = -1;
	boolean isPaused = true;
    
    /**
     * Advanced once per shown logo, so after a stop and restart the dialog resumes from the next
     * element rather than the current one.
     */
    Iterator<SplashBitmap> logoIter;
    
    final Handler switchHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A stopped dialog removes or drops the pending message; onStart restarts the chain.
			if (isPaused) return;
			_offset += 1;
			if (logoIter.hasNext()) {
				final SplashBitmap logo = logoIter.next();
				Bitmap bm ;
				try {
					// The bitmap is used directly from the SplashBitmap and is not decoded here.
					bm = logo.bitmap;
					
					int bwidth = bm.getWidth();
					int bheight = bm.getHeight();
					int newWidth = width;
					int newHeight = height;
					
					System.out.println("------LogoDisplayDialog----bwidth:"+ bwidth);
					System.out.println("------LogoDisplayDialog----bheight:"+ bheight);
					float scaleWidth = ((float) newWidth) / bwidth;
					System.out.println("------LogoDisplayDialog----scaleWidth:"+ scaleWidth);

					float scaleHeight = ((float) newHeight) / bheight;
					// Example: a 480x800 screen and a 480x480 bitmap give 1.0 and about 1.667; the
					// larger is kept, so the bitmap becomes 800x800 and overflows the width by 320
					// pixels.
					scaleWidth = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
					// 如果想拉伸到全屏的话  就 scalleHeight  和 scalleWidth 中较大值 / 否则 较小 / 或不拉伸      看具体需求
					// CreateMatrix
					Matrix matrix = new Matrix();
					matrix.postScale(scaleWidth, scaleWidth);
					float finalWidth = bwidth * scaleWidth;
					float finalHeight = bheight * scaleWidth;
				
					System.out.println("------LogoDisplayDialog----finalWidth:"+ finalWidth);
					System.out.println("------LogoDisplayDialog----finalHeight:"+ finalHeight);
					// In the example clipX = 320 / 3.33 = 96 and clipY = 0, while clipW is about
					// 287 and clipH about 479. A centred column of about 287 source pixels is kept
					// and scaled to nearly the full screen.
					int clipX = (int) (((finalWidth - width) / (2 * scaleWidth)));
					int clipY = (int) (((finalHeight - height) / (2 * scaleWidth)));
					int clipW = (int) ((width / scaleWidth) - 1);
					int clipH = (int) ((height / scaleWidth) -  1);
					
					System.out.println("------LogoDisplayDialog----clipX:"+ (clipX ));
					System.out.println("------LogoDisplayDialog----clipY:"+ (clipY));
					System.out.println("------LogoDisplayDialog----clipW:"+ (clipW ));
					System.out.println("------LogoDisplayDialog----clipH:"+ (clipH));
					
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
				} catch (Exception e) {
					// Catching Exception also covers runtime failures such as a missing bitmap.
					// The next message is still posted below, so the sequence goes on.
					System.out.println("LogoDisplayDialog Error exception:" + e);
					e.printStackTrace();
				}
				sendEmptyMessageDelayed(0, logo.visibleSeconds * 1000);
			} else //一次播完就给我消失掉
			{
				// No message is posted from here, so the chain ends once the iterator runs out.
				pvzsequel.qfldd.dismiss();
				pvzsequel.qfldd.cancel();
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
