/*
 * Banner feed holder kept as a lazily created singleton. setDatas clears the current list and
 * copies in only the banners that AppInfo.versionCode qualifies for, checking first a deprecated
 * minimum version, then an optional "operator|number" rule. Update flags, host and version are
 * plain fields set from outside.
 */
package com.telmevia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

import info.AppInfo;

public class BannerFactory implements IItemBase {
    public String version;
    public String host;
    public int isUpdate;
    public String updateAppVersion;
    public String updatePicVersion;
    /**
     * Final list: setDatas refills it in place, so getDatas returns the same live list each time.
     */
    public final ArrayList<BannerItem> datas;
    public static BannerFactory instance;

    public static class BannerItem {
        public String itemId;
        public String banner;
        public String url;
        /**
         * Text rule "op|number", with op one of >, >=, <, <=, =; read through getV.
         */
        public String versionRule;
        /**
         * Minimum app version; 0 means no limit.
         */
        public @Deprecated
        int version = 0;
        public int type;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getV() {
            return versionRule;
        }

        public void setV(String versionRule) {
            this.versionRule = versionRule;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public BannerFactory() {
        datas = new ArrayList<>();
    }

    public static BannerFactory getInstance() {
        if (instance == null) {
            instance = new BannerFactory();
        }
        return instance;
    }

    @Override
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdatePicVersion() {
        return updatePicVersion;
    }

    public void setUpdatePicVersion(String updatePicVersion) {
        this.updatePicVersion = updatePicVersion;
    }

    public String getUpdateAppVersion() {
        return updateAppVersion;
    }

    public void setUpdateAppVersion(String updateAppVersion) {
        this.updateAppVersion = updateAppVersion;
    }

    public List<BannerItem> getDatas() {
        return datas;
    }

    public void setDatas(List<BannerItem> datas) {
        // The old contents are discarded before filtering, so a call with an empty list leaves no
        // banners.
        this.datas.clear();

        for (BannerItem bi: datas) {
            // 过滤 version
            if (bi.getVersion() != 0 && bi.getVersion() > AppInfo.versionCode) {
                continue;
            }

            try {
                String versionRule = bi.getV();
                // A null or empty rule means no rule, and the banner is kept.
                if (versionRule != null && !"".equalsIgnoreCase(versionRule)) {
                    // The operator comes before the pipe and the version after it, so ">=|120"
                    // keeps the banner only when versionCode is at least 120.
                    String[] s = versionRule.split("\\|");
                    int ruleVersion = Integer.parseInt(s[1]);
                    // A continue inside this switch moves on to the next banner of the for loop,
                    // so the add below is not reached.
                    switch (s[0]) {
                        case ">":
                            if (AppInfo.versionCode <= ruleVersion) {
                                continue;
                            }
                            break;
                        case ">=":
                            if (AppInfo.versionCode < ruleVersion) {
                                continue;
                            }
                            break;
                        case "<":
                            if (AppInfo.versionCode >= ruleVersion) {
                                continue;
                            }
                        case "<=":
                            if (AppInfo.versionCode > ruleVersion) {
                                continue;
                            }
                            break;
                        case "=":
                            if (AppInfo.versionCode != ruleVersion) {
                                continue;
                            }
                            break;
                        // An unknown operator keeps the banner.
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // Reached when a rule lacks a pipe (s[1] out of bounds) or has a non-numeric
                // version; the banner is still kept.
                e.printStackTrace();
            }

            this.datas.add(bi);
        }

    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
