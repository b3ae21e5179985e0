/*
 * Holds an article's id, comment and read counts, title, and a list of image URL strings.
 */
package cn.prisatro.yopper.entity;

import java.util.List;

public class TodayArticles {

    /**
     * id : 1
     * commentCount : 0
     * readCount : 3
     * title : 小助手：测试文章已发布
     */

    public String id;
    public int commentCount;
    public int readCount;
    public String title;
    public List<String> imageUrls;
}
