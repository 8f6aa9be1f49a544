/*
 * One row of the permission explanation: name fills the title, desc the reason. Both are fixed at
 * construction.
 */
package com.norretia.fanyi.ui.setting;

/**
 * 一项权限的名称和申请它的原因。
 */
public class PermissionEntity {
    private String name;
    private String desc;

    public PermissionEntity(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
