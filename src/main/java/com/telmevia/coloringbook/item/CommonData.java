/*
 * Serializable picture entry of the catalogue; its tag and date drive AllFactory.buildAllCategory,
 * which reads tag 3 as limited, 1 as daily pick and 2 as top, and may rewrite the tag from the
 * date.
 */
package com.telmevia.coloringbook.item;

import java.io.Serializable;

public class CommonData implements Serializable, Comparable {
    private String itemId;
    /**
     * buildAllCategory checks whether this contains "TOP" and accepts null.
     */
    private String xtag;
    private int tag;
    private String flag;
    private String msg;
    private int src = 2;
    private int index = 0;
    private int diamond = 0;
    // 指定日期进行显示
    private String date;


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public final int compareTo(Object o) {
        // Orders by index descending: this 2 against other 5 gives 3, so this sorts after the
        // other; an argument that is not CommonData throws ClassCastException.
        return ((CommonData) o).getIndex() - this.index;
    }

    public String getXtag() {
        return xtag;
    }

    public void setXtag(String xtag) {
        this.xtag = xtag;
    }
}
