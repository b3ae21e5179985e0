package cn.prisatro.yopper.entity;

/**
 * Boxed types let an unset field stay null, which keeps it distinct from 0 or false.
 */
public class UserInfoBody {

    /**
     * name :
     * age :
     * height :
     * weight :
     * career :
     * relationship :
     * tags :  "tags": "1.代码{\"name\": \"java\", \"id\": 1 , \"type\": 1}\n
     * incomeLevel :
     * birthdayPrivacy : false
     */

    public String name;
    public Integer age;
    public Integer height;
    public Integer weight;
    public String career;
    public Integer relationship;
    public String tags;
    public String hometown;
    public Integer incomeLevel;
    public Boolean birthdayPrivacy;
}
