package com.baidu.location;

/** Stand-in for Baidu's location listener: gets each fix (null when there is none). */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
