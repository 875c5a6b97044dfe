/*
 * Callback interface whose one method hands a Bitmap to the implementer.
 */
package com.tordanix.studyabroad.util.request;

import android.graphics.Bitmap;

public interface BitmapCallBack {
	
	 public void dataCallBack(Bitmap bm);
}
