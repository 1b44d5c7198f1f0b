/*
 * Describes one selectable item as a Parcelable: three id strings and a name, a category id, two
 * money values, a type number, and five flags (rule, checkable, enable, chekced, showMoney).
 * writeToParcel writes every one of these thirteen fields in a fixed order: strings and ints
 * first, then four flag bytes, then fdMoney, then the rule byte. The protected Parcel constructor
 * reads them back in exactly that order, and DowOrSerChildObjCreator reaches that constructor
 * through CREATOR. ChoiceServReObj writes and reads lists of these items inside its own Parcel.
 */
package com.alvovik.neighbourmother.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DowOrSerChildObj implements Parcelable {

    public DowOrSerChildObj() {
    }

    /**
     * Sets only the type and phase ids; the other strings stay null, the ints stay 0, and the
     * flags stay false except showMoney.
     */
    public DowOrSerChildObj(String service_type_id, String service_phase_id) {
        this.service_type_id = service_type_id;
        this.service_phase_id = service_phase_id;
    }

    private String service_id;
    private String service_name;
    private boolean rule;
    private int service_cate_id;
    private String service_phase_id;
    private String service_type_id;

    public boolean isRule() {
        return rule;
    }

    public void setRule(boolean rule) {
        this.rule = rule;
    }

    public int getFdMoney() {
        return fdMoney;
    }

    public void setFdMoney(int fdMoney) {
        this.fdMoney =fdMoney;
    }

    private int fdMoney;

    public int getService_money() {
        return service_money;
    }

    public void setService_money(int service_money) {
        this.service_money = service_money;
    }

    private int service_money;
    private int type;

    public boolean isShowMoney() {
        return showMoney;
    }

    public void setShowMoney(boolean showMoney) {
        this.showMoney = showMoney;
    }

    /**
     * Starts as true, unlike the other flags, so an item made by either public constructor has it
     * set until setShowMoney(false) is called.
     */
    private boolean showMoney=true;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isChekced() {
        return chekced;
    }

    public void setChekced(boolean chekced) {
        this.chekced = chekced;
    }

    private boolean checkable;
    private boolean enable;
    private boolean chekced;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public int getService_cate_id() {
        return service_cate_id;
    }

    public void setService_cate_id(int service_cate_id) {
        this.service_cate_id = service_cate_id;
    }

    public String getService_phase_id() {
        return service_phase_id;
    }

    public void setService_phase_id(String service_phase_id) {
        this.service_phase_id = service_phase_id;
    }

    public String getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    // 默认的CREATOR，不可为null 注意此处的类名要和当前类名一致
    public static final Creator<DowOrSerChildObj> CREATOR = new DowOrSerChildObjCreator();

    //内容接口描述，默认返回0就可以
    @Override
    public int describeContents() {

        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    // 写入要保存的变量属性
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //写入需要存储的数据。注意此处写入的顺序需要和createFromParcel(Parcel source) 中读取的顺序一致
        dest.writeString(service_id);
        dest.writeString(service_name);
        dest.writeInt(service_cate_id);
        dest.writeString(service_phase_id);
        dest.writeString(service_type_id);
        dest.writeInt(service_money);
        dest.writeInt(type);
        // The flags go out as one byte each, 1 for true and 0 for false, and the constructor reads
        // them with readByte() != 0.
        dest.writeByte((byte) (checkable ? 1 : 0));
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (chekced ? 1 : 0));
        dest.writeByte((byte) (showMoney ? 1 : 0));
        // fdMoney and rule were placed after the flags, and the constructor reads them in that
        // same place; moving a write on one side only would shift every later read onto the wrong
        // field.
        dest.writeInt(fdMoney);
        dest.writeByte((byte) (rule ? 1 : 0));

    }

    // 注意此处的类名要和当前类名一致
    protected DowOrSerChildObj(Parcel in) {
        //注意此处读取的变量顺序，应与序列化writeToParcel中的写入顺序一致
        service_id = in.readString();
        service_name = in.readString();
        service_cate_id = in.readInt();
        service_phase_id = in.readString();
        service_type_id = in.readString();
        service_money = in.readInt();
        type = in.readInt();
        checkable = in.readByte() != 0;
        enable = in.readByte() != 0;
        chekced = in.readByte() != 0;
        // Overwrites the true default with the value that was written, so a false showMoney
        // survives the round trip.
        showMoney = in.readByte() != 0;
        fdMoney = in.readInt();
        rule = in.readByte() != 0;


    }

}
