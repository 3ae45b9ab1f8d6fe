/*
 * Turns accelerometer readings into a display rotation of 0, 90, 180 or 270 degrees and reports
 * each change to the subclass's onRotationChange. start registers the listener only once and
 * returns false when the device has no accelerometer; stop unregisters it. Readings taken while
 * the device lies nearly flat are ignored, and the last rotation stays available through
 * getRotation.
 */
package com.duanqu.qupai.minisdk.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class DisplayRotationObserver implements SensorEventListener {

    private boolean _Started;
    private int _Rotation = 0;

    private final SensorManager _SensorManager;
    private final Sensor _Sensor;
    public DisplayRotationObserver(Context ctx) {
        _SensorManager = (SensorManager)ctx.getSystemService(Context.SENSOR_SERVICE);
        _Sensor = _SensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     *
     * @return  true if success
     */
    public boolean start(){
        if(null == _Sensor) {
            return false;
        }
        // Guards against registering the same listener twice when start is called repeatedly.
        if(!_Started) {
            _SensorManager.registerListener(this, _Sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);

            _Started = true;
        }
        return true;
    }

    public void stop() {
        if(_Started) {
            _SensorManager.unregisterListener(this, _Sensor);
            _Started = false;
        }
    }

    public abstract void onRotationChange(int prop);

    public int getRotation(){
        return _Rotation;
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float g = (float)Math.sqrt( x * x + y * y + z * z );
        // When more than 80% of gravity lies on the z axis the screen faces up or down and x/y
        // give no reliable direction, so the reading is dropped.
        if(Math.abs(z) >= g * 0.80f){
            /**
             * unstable
             */
            return;
        }
        // The angle is mapped to 0..2 and doubled and rounded to a quadrant 0..4; upright (x=0,
        // y=9.8) gives 1.5, rd=3, rotation 0; x=9.8, y=0 gives rd=2, rotation 270; x=-9.8 gives
        // rd=4, rotation 90; y=-9.8 gives rd=1, rotation 180.
        double  ag = Math.atan2 ( y, x ) / Math.PI + 1;
        int   rd = (int)Math.round( ag * 2 );

        int    rotation = (rd + 1) % 4 * 90;

        // The callback fires only when the quadrant actually changes, not on every sensor event.
        if(rotation != _Rotation ){
            _Rotation = rotation;
            onRotationChange(_Rotation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
