/*
 * Creator callbacks for the support library. They rebuild VerticalViewPager.SavedState from a
 * parcel using the given class loader, and allocate typed arrays of it.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	@Override  
	public final Object createFromParcel(Parcel in, ClassLoader loader) {
	        return new VerticalViewPager.SavedState(in, loader);
	}
	
	@Override  
	public final Object[] newArray(int size) {
	        return new VerticalViewPager.SavedState[size];
	}
}
