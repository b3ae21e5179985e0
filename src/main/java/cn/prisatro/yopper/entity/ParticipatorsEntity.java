/*
 * Holds one page of participators: rows, start and total describe the page, and list carries the
 * entries. The outer toString prints the list through each entry's own toString.
 */
package cn.prisatro.yopper.entity;

import java.util.List;

public class ParticipatorsEntity {

    /**
     * rows : 10
     * start : 0
     * total : 1
     */

    public int rows;
    public int start;
    public int total;
    public List<Participators> list;

    @Override
    public String toString() {
        return "ParticipatorsEntity{" +
                "rows=" + rows +
                ", start=" + start +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * Participators is an inner, non-static class, so every instance needs an enclosing
     * ParticipatorsEntity.
     */
    public class Participators {

        public int id;
        public String name;
        public String avatar;
        public boolean organizer;

        @Override
        public String toString() {
            return "Participators{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", organizer=" + organizer +
                    '}';
        }
    }
}
