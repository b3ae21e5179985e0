/*
 * Maps one row of the xUtils table BiZareaDbDto, which holds a name and a zareaStr text. A
 * two-argument constructor fills both values, and a no-argument constructor leaves them null.
 */
package cn.prisatro.yopper.data;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "BiZareaDbDto")			//表名
public class BiZareaDbDto  {
	@Column(column = "id")
	private int id;
	@Column(column = "name")
	private String name;
	@Column(column = "zareaStr")
	private String zareaStr;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getZareaStr() {
		return zareaStr;
	}
	public void setZareaStr(String zareaStr) {
		this.zareaStr = zareaStr;
	}
	public BiZareaDbDto(String name, String zareaStr) {
		super();
		this.name = name;
		this.zareaStr = zareaStr;
	}
	public BiZareaDbDto() {
		super();
	}
	
}
