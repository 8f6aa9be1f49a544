/*
 * Holds the user record that Gson fills from the backend's JSON. Gson maps keys by field name, so
 * the fields must match the JSON keys. A missing key leaves an int at 0 and a string null.
 */
package com.norretia.fanyi.ui.user;

/**
 * Backend user info (api/user/info, api/user/device). sex 2 is female.
 */
public class UserInfoEntity {
    /**
     * UserInfoActivity treats 0 as success, so a reply without a status key is also handled as
     * success.
     */
    private int status;
    private String msg;
    private String uid;
    private String gid;
    private String username;
    private String name;
    private int sex;
    private String userpic;
    private String endtime;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUid() {
        return uid;
    }

    public String getGid() {
        return gid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getEndtime() {
        return endtime;
    }
}
