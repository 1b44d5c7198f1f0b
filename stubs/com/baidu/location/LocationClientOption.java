package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request options; the stand-in client keeps them only.
 */
public class LocationClientOption {
    private boolean needAddress;
    private String coorType;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
