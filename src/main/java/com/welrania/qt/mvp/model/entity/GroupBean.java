/*
 * Groups ChildBean rows under a team name. getChildren returns the same list that was passed in,
 * so changes made through it affect this group.
 */
package com.welrania.qt.mvp.model.entity;

import java.util.ArrayList;

public class GroupBean {

    private String team;
    private ArrayList<ChildBean> children;

    public GroupBean(String team, ArrayList<ChildBean> children) {
        this.team = team;
        this.children = children;
    }

    public String getTeam() {
        return team;
    }

    public ArrayList<ChildBean> getChildren() {
        return children;
    }
}
