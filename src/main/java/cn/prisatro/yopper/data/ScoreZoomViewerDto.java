/*
 * Mutable pair of a string list and a position index. Nothing checks that position lies within the
 * list, so position 0 with an empty or null list is accepted.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;

import java.util.List;

public class ScoreZoomViewerDto implements Serializable {
    private List<String> list;
    private int position;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
