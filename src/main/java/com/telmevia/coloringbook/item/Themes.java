/*
 * Data holder for one theme entry, filled through its setters or public fields; tag starts at 0
 * and every other field stays null until set.
 */
package com.telmevia.coloringbook.item;

/**
 * A theme: a pack of pictures, or another app by packageName. It carries link and has no version.
 */
public class Themes implements IItemBase {
    public int tag = 0;
    public String id;
    public String name;
    public String image;
    public String link;
    public String packageName;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    @Override
    public String getVersion() {
        // Always null, so callers reading versions through IItemBase must handle a missing value
        // for themes.
        return null;
    }

    public String getPackageName() {return packageName;}
    
    public void setPackageName(String packageName)
      {this.packageName = packageName;}

}
