package com.telmevia.coloringbook.item;

/**
 * Item for a "more" entry. It carries link and packageName and has no version.
 */
public class MoreData implements IItemBase {
    public int tag = 0;
    public int id;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
        return null;
    }

    public String getPackageName() {return packageName;}
    
    public void setPackageName(String packageName)
      {this.packageName = packageName;}

}
