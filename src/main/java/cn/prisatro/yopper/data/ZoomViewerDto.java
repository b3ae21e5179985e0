/*
 * Image URLs plus the index of the image to show; both fields are public and unchecked.
 */
package cn.prisatro.yopper.data;

import java.io.Serializable;
import java.util.List;

/**
 * 查看大图: 图片地址与当前位置
 */
public class ZoomViewerDto implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<String> list;
    public int position;
}
