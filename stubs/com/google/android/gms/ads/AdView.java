// Stand-in for the ad service's banner view (stubs/, see README): no ad is fetched; it shows a plain grey box
// of its AdSize in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize ad_size = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xff808080);
	}

	public void setAdSize(AdSize size) {
		ad_size = size;
	}

	public void setAdUnitId(String id) {
	}

	/**
	 * Empty here; the real AdView fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (ad_size.width * density), (int) (ad_size.height * density));
	}
}
