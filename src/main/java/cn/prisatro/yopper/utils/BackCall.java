/*
 * Base callback whose deal method does nothing until a subclass overrides it.
 */
package cn.prisatro.yopper.utils;

public class BackCall {

	public int whichId;

	public void deal(int i, Object... args) {

	}
}
