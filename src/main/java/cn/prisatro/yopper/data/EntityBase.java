/*
 * Gives subclasses one shared int id with a getter and setter; it reads 0 until set.
 */
package cn.prisatro.yopper.data;

/**
 * 本地数据库实体的基类: 自增主键 id
 */
public abstract class EntityBase {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
