/*
 * Rebuilds DowOrSerChildObj instances from a Parcel through its protected Parcel constructor and
 * makes typed arrays for them; DowOrSerChildObj.CREATOR holds one instance.
 */
package com.alvovik.neighbourmother.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DowOrSerChildObjCreator implements Parcelable.Creator<DowOrSerChildObj> {

    @Override
    public DowOrSerChildObj createFromParcel(Parcel source) {
        return new DowOrSerChildObj(source);
    }

    @Override
    public DowOrSerChildObj[] newArray(int size) {
        return new DowOrSerChildObj[size];
    }
}
