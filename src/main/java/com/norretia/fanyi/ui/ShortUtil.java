/*
 * Maps a language code to the form a named translation backend expects: for behalf "google" or
 * "qq" a fixed set of codes is rewritten, and every other code, or any other behalf value, is
 * returned unchanged.
 */
package com.norretia.fanyi.ui;

public class ShortUtil {
    /**
     * Both arguments must be non-null, since equals is called on them. For example, ("kor",
     * "google") gives "ko", ("kor", "qq") gives "kr", and ("kor", "other") gives "kor".
     */
    public static String initFrom(String from, String behalf) {
        String cfrom;
        if(behalf.equals("google")){
            if (from.equals("jp")) {
                cfrom = "ja";
            } else if (from.equals("kor")) {
                cfrom = "ko";
            } else if (from.equals("fra")) {
                cfrom = "fr";
            } else if (from.equals("spa")) {
                cfrom = "es";
            }else if (from.equals("ara")) {
                cfrom = "ar";
            }else if (from.equals("bul")) {
                cfrom = "bul";
            }else if (from.equals("est")) {
                cfrom = "et";
            }else if (from.equals("dan")) {
                cfrom = "da";
            }else if (from.equals("fin")) {
                cfrom = "fi";
            }else if (from.equals("rom")) {
                cfrom = "ro";
            }else if (from.equals("slo")) {
                cfrom = "sl";
            }else if (from.equals("swe")) {
                cfrom = "sv";
            }else if (from.equals("cht")) {
                cfrom = "zh-TW";
            }else if (from.equals("vie")) {
                cfrom = "vi";
            } else {
                cfrom = from;
            }
        }else if(behalf.equals("qq")){
            // This branch rewrites only four codes; jp and the rest pass through as given.
            if (from.equals("kor")) {
                cfrom = "kr";
            } else if (from.equals("fra")) {
                cfrom = "fr";
            } else if (from.equals("spa")) {
                cfrom = "es";
            }else if (from.equals("vie")) {
                cfrom = "vi";
            } else {
                cfrom = from;
            }
        }else{
            cfrom = from;
        }
        return cfrom;
    }

}
