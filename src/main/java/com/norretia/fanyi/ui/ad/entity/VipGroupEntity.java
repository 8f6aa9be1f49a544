/*
 * Holds the membership plan list as parsed from JSON: a banner picture plus one VipBean per plan.
 */
package com.norretia.fanyi.ui.ad.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Membership plans (api/vip/group); tu1 is the banner picture.
 */
public class VipGroupEntity {
    private int status;
    private String msg;
    private String tu1;
    private List<VipBean> results;

    public String getTu1() {
        return tu1;
    }

    public List<VipBean> getResults() {
        return results;
    }

    /**
     * One plan: jiage the price, zi1..zi3 its text lines, chose whether it is selected.
     */
    public static class VipBean implements Serializable {
        /**
         * VipBean is Serializable so a whole plan can travel as an Intent extra, as
         * PayModeActivity reads it from "data".
         */
        private String gid;
        private String name;
        /**
         * A double price. PayModeActivity shows it with at most two decimals, so 30.0 appears as
         * ¥30 and 19.9 as ¥19.9.
         */
        private double jiage;
        private String zi1;
        private String zi2;
        private String zi3;
        private int dengji;
        /**
         * Lives only in memory for the list's highlight; setChose changes just this object.
         */
        private boolean chose;

        public String getGid() {
            return gid;
        }

        public String getName() {
            return name;
        }

        public double getJiage() {
            return jiage;
        }

        public String getZi1() {
            return zi1;
        }

        public String getZi2() {
            return zi2;
        }

        public String getZi3() {
            return zi3;
        }

        public int getDengji() {
            return dengji;
        }

        public boolean isChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }
    }
}
