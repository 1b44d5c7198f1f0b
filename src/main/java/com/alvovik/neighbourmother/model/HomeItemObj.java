/*
 * Holds exactly three HomeItemChildObj slots, filled either by the three-argument constructor or
 * by the setters; after the no-argument constructor every slot is null.
 */
package com.alvovik.neighbourmother.model;

public class HomeItemObj {
    private HomeItemChildObj childObj1;
    private HomeItemChildObj childObj2;
    private HomeItemChildObj childObj3;

    public HomeItemObj() {
    }

    /**
     * Stores the three references as given, in order, without null checks, so a null argument
     * leaves that slot empty.
     */
    public HomeItemObj(HomeItemChildObj childObj1, HomeItemChildObj childObj2, HomeItemChildObj childObj3) {
        this.childObj1 = childObj1;
        this.childObj2 = childObj2;
        this.childObj3 = childObj3;
    }

    public HomeItemChildObj getChildObj1() {
        return childObj1;
    }

    public void setChildObj1(HomeItemChildObj childObj1) {
        this.childObj1 = childObj1;
    }

    public HomeItemChildObj getChildObj2() {
        return childObj2;
    }

    public void setChildObj2(HomeItemChildObj childObj2) {
        this.childObj2 = childObj2;
    }

    public HomeItemChildObj getChildObj3() {
        return childObj3;
    }

    public void setChildObj3(HomeItemChildObj childObj3) {
        this.childObj3 = childObj3;
    }
}
