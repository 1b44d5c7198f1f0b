/*
 * Bundles a selection: an id string, a name string, a money amount, a phase number, three boolean
 * flags and a list of DowOrSerChildObj items, so it can be passed as an Android Parcelable.
 * writeToParcel and the protected Parcel constructor must handle the fields in the same order,
 * since a Parcel carries no field names. CREATOR hands reading to ChoiceServReObjCreator, which
 * calls that protected constructor. The child items travel inside the same Parcel through their
 * own CREATOR.
 */
package com.alvovik.neighbourmother.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChoiceServReObj implements Parcelable{
    private String idArray;
    private String nameArray;
    private int money;
    private int phase;
    private boolean existNurse;// 是否有护士项目
    private boolean existN;
    private boolean existM;// 是否有月子

    private ArrayList<DowOrSerChildObj> dowOrSerChildObjs;

    public ChoiceServReObj() {
    }

    /**
     * Sets existNurse, but existN and existM stay false until their setters are called; the list
     * reference is stored as given, so later changes to that list show through this object.
     */
    public ChoiceServReObj(String idArray, String nameArray, int money, int phase, ArrayList<DowOrSerChildObj> dowOrSerChildObjs,boolean existNurse) {
        this.idArray = idArray;
        this.nameArray = nameArray;
        this.money = money;
        this.phase = phase;
        this.dowOrSerChildObjs = dowOrSerChildObjs;
        this.existNurse = existNurse;
    }

    public ArrayList<DowOrSerChildObj> getDowOrSerChildObjs() {
        return dowOrSerChildObjs;
    }

    public void setDowOrSerChildObjs(ArrayList<DowOrSerChildObj> dowOrSerChildObjs) {
        this.dowOrSerChildObjs = dowOrSerChildObjs;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getIdArray() {
        return idArray;
    }

    public void setIdArray(String idArray) {
        this.idArray = idArray;
    }

    public String getNameArray() {
        return nameArray;
    }

    public void setNameArray(String nameArray) {
        this.nameArray = nameArray;
    }

    public boolean isExistNurse() {
        return existNurse;
    }

    public void setExistNurse(boolean existNurse) {
        this.existNurse = existNurse;
    }

    public boolean isExistN() {
        return existN;
    }

    public void setExistN(boolean existN) {
        this.existN = existN;
    }

    public boolean isExistM() {
        return existM;
    }

    public void setExistM(boolean existM) {
        this.existM = existM;
    }

    // 默认的CREATOR，不可为null 注意此处的类名要和当前类名一致
    public static final Creator<ChoiceServReObj> CREATOR = new ChoiceServReObjCreator();
    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //写入需要存储的数据。
        dest.writeString(idArray);
        dest.writeString(nameArray);
        dest.writeInt(money);
        dest.writeInt(phase);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte((byte) (existNurse?1:0));
        dest.writeByte((byte) (existN?1:0));
        dest.writeByte((byte) (existM?1:0));
        // The list is written last, with each element written through
        // DowOrSerChildObj.writeToParcel, so the constructor must read it last as well.
        dest.writeTypedList(dowOrSerChildObjs);
    }
    // 注意此处的类名要和当前类名一致
    protected ChoiceServReObj(Parcel in) {
        //注意此处读服务项目相关属性顺序，应与序列化writeToParcel中的写取顺序一致
        idArray = in.readString();
        nameArray = in.readString();
        money = in.readInt();
        phase = in.readInt();
        existNurse = in.readByte() != 0;
        existN = in.readByte() != 0;
        existM = in.readByte() != 0;
        // createTypedArrayList rebuilds each element through DowOrSerChildObj.CREATOR, mirroring
        // the writeTypedList call above.
        dowOrSerChildObjs = in.createTypedArrayList(DowOrSerChildObj.CREATOR);

    }
}
