/*
 * Holds one chapter parsed from the server, with its name, its string id and the list of
 * SectionBean objects that ChapterXmlParser fills in.
 */
package com.bradedex.chapter;

import java.util.List;

// 章的对象ChapterBean
public class ChapterBean {
    /**
     * id is never assigned in this class, so it stays 0 and is only read by toString().
     */
    private int id;
    private String myId;
    private String name;
    private List list; // sectionList  节的集合
    public String getMyId() {
        return myId;
    }
    public void setList(List list) {
        this.list= list;
    }
    public void setMyId(String myId) {
        this.myId = myId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public List getList() {
        return list;
    }
    @Override
    public String toString() {
        return "ZhangjieGroupBean [id=" + id + ", myId=" + myId + ", name="
            + name + ", list=" + list + "]";
    }
}
