package cn.prisatro.yopper.entity.likeBean;

import java.io.Serializable;

//喜欢我的实体

public class LikeMe implements Serializable {
}
