/*
 * Rebuilds ChoiceServReObj instances from a Parcel through its protected Parcel constructor and
 * makes typed arrays for them; ChoiceServReObj.CREATOR holds one instance.
 */
package com.alvovik.neighbourmother.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChoiceServReObjCreator implements Parcelable.Creator<ChoiceServReObj> {
    @Override
    public ChoiceServReObj createFromParcel(Parcel source) {
        return new ChoiceServReObj(source);
    }

    @Override
    public ChoiceServReObj[] newArray(int size) {
        return new ChoiceServReObj[size];
    }
}
