/*
 * MapView that feeds each intercepted touch event to an optional GestureDetector before normal
 * interception, so touches on the map can be watched without changing how the map itself handles
 * them.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class InterceptTouchMapView extends MapView{

    // Lets an external gesture detector observe touches before the map consumes them.
    private GestureDetector gestureDetector;

    public InterceptTouchMapView(Context context){
        super(context);
    }

    public InterceptTouchMapView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public InterceptTouchMapView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public InterceptTouchMapView(Context context, GoogleMapOptions options){
        super(context, options);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector's return value is ignored, so it only observes; interception is still
            // decided by MapView.
            gestureDetector.onTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passing null stops the forwarding.
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

}
