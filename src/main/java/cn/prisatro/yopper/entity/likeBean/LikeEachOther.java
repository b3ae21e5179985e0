package cn.prisatro.yopper.entity.likeBean;

import java.io.Serializable;

//互相喜欢的实体

public class LikeEachOther implements Serializable {
}
