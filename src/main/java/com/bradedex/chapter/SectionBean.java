/*
 * Holds one section of a chapter, its display name and its string id, which ChapterXmlParser sets
 * directly through package-level fields.
 */
package com.bradedex.chapter;

// 节的对象SectionBean
public class SectionBean {
    int id;
    String childName; // 节的名称
    String sectionId; // 节的id
    public String getSectionId() {
        return sectionId;
    }
    @Override
    public String toString() {
        return "ZhangjieChildBean [id=" + id + ", childName=" + childName
            + ", sectionId=" + sectionId + "]";
    }
}
